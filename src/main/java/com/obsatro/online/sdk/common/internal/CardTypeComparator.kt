/*
 * Decides whether two type constructors match. Identical constructors match at once. Two type
 * parameters are compared through Exceptions.areEquivalent, using the strict flag and a
 * TypePairPredicate built from leftType and rightType. Any other pair does not match.
 */
package com.obsatro.online.sdk.common.internal

class CardTypeComparator(
    private val strict: Boolean,
    private val leftType: TypeRef?,
    private val rightType: TypeRef?
) : TypeEqualityChecker {
    override fun check(c1: TypeConstructor, c2: TypeConstructor): Boolean {
        if (c1 == c2) {
            return true
        }
        val descriptor1: DeclarationDescriptor? = c1.getDeclarationDescriptor()
        val descriptor2: DeclarationDescriptor? = c2.getDeclarationDescriptor()
        if (descriptor1 is TypeParameterDescriptor && descriptor2 is TypeParameterDescriptor) {
            return Exceptions.areEquivalent(
                descriptor1,
                descriptor2,
                strict,
                TypePairPredicate(leftType, rightType)
            )
        }
        return false
    }
}
