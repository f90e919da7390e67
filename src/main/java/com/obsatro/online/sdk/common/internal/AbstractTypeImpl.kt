/*
 * Base for type objects whose equality and hash depend only on a few abstract pieces supplied by
 * subclasses. equals first compares nullability, then hands both expanded types to
 * TypeChecker.equalTypes. hashCode mixes the descriptor, the parameters and nullability, and
 * stores the result in cachedHash for later calls.
 */
package com.obsatro.online.sdk.common.internal

abstract class AbstractTypeImpl : KotlinType, Annotated {

    var cachedHash = 0

    abstract fun getDescriptor(): TypeConstructor

    abstract fun getParameters(): List<TypeProjection>

    abstract fun isMarkedNullable(): Boolean

    abstract fun substitute(typeContext: TypeSystemContext): AbstractTypeImpl

    abstract fun getExpandedType(): SimpleType

    abstract fun getScope(): MemberScope

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractTypeImpl) return false

        return this.isMarkedNullable() == other.isMarkedNullable() && TypeChecker.equalTypes(
            CommonUtils.typeSystemContext,
            this.getExpandedType(),
            other.getExpandedType()
        )
    }

    final override fun hashCode(): Int {
        // Zero means "not computed yet", so a type whose hash works out to 0 recomputes it on
        // every call.
        val i = this.cachedHash
        return if (i != 0) {
            i
        } else if (TypeUtils.isError(this)) {
            super.hashCode()
        } else {
            (this.getDescriptor().hashCode() * 31 + this.getParameters().hashCode()) * 31 + (if (this.isMarkedNullable()) 1 else 0)
        }.also {
            this.cachedHash = it
        }
    }
}
