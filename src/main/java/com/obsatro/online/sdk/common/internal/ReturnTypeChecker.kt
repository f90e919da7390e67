/*
 * Describes a rule that a function must return a given type. shouldRender holds when the
 * function's return type equals the type its provider gives for the function's scope.
 */
package com.obsatro.online.sdk.common.internal

internal sealed class ReturnTypeChecker(
    type: String,
    val typeProvider: (ScopeDefinition) -> AbstractTypeImpl
) : DescriptionProvider {
  override val description: String = "must return $type"

  public override fun render(functionDescriptor: NameResolver): String = super.render(functionDescriptor)

  public override fun shouldRender(functionDescriptor: NameResolver): Boolean {
    return functionDescriptor.returnType == typeProvider(DescriptorScopes.scopeOf(functionDescriptor))
  }
}
