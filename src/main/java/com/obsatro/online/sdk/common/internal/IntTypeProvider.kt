/*
 * Supplies the scope's Int type for IntReturnChecker's return type comparison.
 */
package com.obsatro.online.sdk.common.internal

internal object IntTypeProvider : (ScopeDefinition) -> AbstractTypeImpl {
  public override fun invoke(scope: ScopeDefinition): AbstractTypeImpl = scope.intType
}
