/*
 * Base type that forwards parameters, descriptor, annotations, nullability and scope to the
 * delegate from getDelegate(). Both substitute and replaceAnnotations go through refineType, so
 * subclasses only supply the delegate and replaceDelegate.
 */
package com.obsatro.online.sdk.common.internal

abstract class DelegatingKotlinType : DescribedType() {
    abstract fun getDelegate(): DescribedType
    abstract fun replaceDelegate(delegate: DescribedType): DelegatingKotlinType
    override fun substitute(kotlinTypeRefiner: TypeSystemContext): AbstractTypeImpl {
        return refineType(kotlinTypeRefiner)
    }

    override fun replaceAnnotations(kotlinTypeRefiner: TypeSystemContext): SimpleType {
        return refineType(kotlinTypeRefiner)
    }

    /**
     * The refined delegate is cast to DescribedType, so a refiner returning any other type fails
     * with ClassCastException.
     */
    open fun refineType(kotlinTypeRefiner: TypeSystemContext): DescribedType {
        return replaceDelegate(kotlinTypeRefiner.refineKotlinType(getDelegate()) as DescribedType)
    }

    final override val parameters: List<TypeProjection>
        get() = getDelegate().parameters
    final override val descriptor: TypeConstructor
        get() = getDelegate().descriptor
    override val annotations: Annotations
        get() = getDelegate().annotations
    override val isMarkedNullable: Boolean
        get() = getDelegate().isMarkedNullable
    final override val scope: MemberScope
        get() = getDelegate().scope
}
