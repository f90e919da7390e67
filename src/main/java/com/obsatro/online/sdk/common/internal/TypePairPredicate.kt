/*
 * Matches a pair only when the first value equals leftType and the second equals rightType, in
 * that order, as CardTypeComparator requires.
 */
package com.obsatro.online.sdk.common.internal

class TypePairPredicate(private val leftType: TypeRef?, private val rightType: TypeRef?) :
    Function2<Any?, Any?, Boolean> {
    override fun invoke(first: Any?, second: Any?): Boolean {
        return (first == leftType && second == rightType)
    }
}
