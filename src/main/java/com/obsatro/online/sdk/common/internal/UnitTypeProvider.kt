/*
 * Supplies the scope's Unit type for UnitReturnChecker's comparison.
 */
package com.obsatro.online.sdk.common.internal

internal object UnitTypeProvider : (ScopeDefinition) -> AbstractTypeImpl {
  public override fun invoke(scope: ScopeDefinition): AbstractTypeImpl = scope.unitType
}
