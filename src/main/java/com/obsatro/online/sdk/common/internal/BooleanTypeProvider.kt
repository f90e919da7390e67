/*
 * Looks up the scope's Boolean primitive type; when the scope has none, it reports the null and
 * throws NullPointerException.
 */
package com.obsatro.online.sdk.common.internal

internal object BooleanTypeProvider : (ScopeDefinition) -> AbstractTypeImpl {
  public override fun invoke(scope: ScopeDefinition): AbstractTypeImpl {
    val booleanType: AbstractTypeImpl? = scope.getPrimitiveType(PrimitiveKind.BOOLEAN)
    if (booleanType == null) {
      ScopeDefinition.reportNull(63)
      throw NullPointerException()
    } else {
      return booleanType
    }
  }
}
