/*
 * Accepts a type whose declaration is a ScreenLayoutProvider or TypeParameterDescriptor; a type
 * with no declaration is rejected.
 */
package com.obsatro.online.sdk.common.internal

internal object BackStackEntryPredicate : (SimpleType) -> Boolean {
  public override fun invoke(root: SimpleType): Boolean {
    val classDescriptor: ElementDescriptor? = root.descriptor.getDeclaration()
    return (classDescriptor != null) && (classDescriptor is ScreenLayoutProvider || classDescriptor is TypeParameterDescriptor)
  }
}
