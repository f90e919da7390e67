package com.obsatro.online.sdk.common.internal

/**
 * A factory for creating a flexible type, representing a range between its lower bound and upper bound.
 */
interface FlexibleTypeFactory {
    /**
     * Creates a flexible type from the given [proto], [lowerBound], [upperBound] and [flexibleId].
     */
    fun createFlexibleType(
        proto: TypeProto,
        flexibleId: String,
        lowerBound: DescribedType,
        upperBound: DescribedType
    ): AbstractTypeImpl

    /**
     * Implementation that rejects every call.
     */
    object UnsupportedFlexibleTypeFactory : FlexibleTypeFactory {
        override fun createFlexibleType(
            proto: TypeProto,
            flexibleId: String,
            lowerBound: DescribedType,
            upperBound: DescribedType
        ): AbstractTypeImpl {
            // For contexts where flexible types must never appear. Any call fails with
            // IllegalArgumentException instead of building a type.
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}
