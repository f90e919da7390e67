/*
 * Star projection of a type parameter: always out-variance, unchanged by refinement, with its type
 * computed lazily from the parameter.
 */
package com.obsatro.online.sdk.common.internal

class TypeParameterStarProjection(private val typeParameter: TypeParameterDescriptor) :
    TypeProjectionBase() {
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection {
        return this
    }

    override fun getProjectionKind(): Variance {
        return Variance.OUT_VARIANCE
    }

    override fun isStarProjection(): Boolean {
        return true
    }

    override fun getType(): KotlinType {
        return type.value
    }

    /**
     * PUBLICATION lets concurrent callers compute, keeping the first value.
     */
    private val type = lazy(LazyThreadSafetyMode.PUBLICATION) {
        typeParameter.starProjectionType()
    }
}
