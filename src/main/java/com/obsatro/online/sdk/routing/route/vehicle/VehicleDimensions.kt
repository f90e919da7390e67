package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

/**
 * Container for vehicle dimensions.
 *
 * @property vehicleWeightInKg Total weight of the vehicle.
 * @property vehicleAxleWeightInKg Vehicle weight per axle.
 * @property vehicleLengthInMeters Vehicle length.
 * @property vehicleWidthInMeters Vehicle width.
 * @property vehicleHeightInMeters Vehicle height.
 */
@Keep
data class VehicleDimensions(
    val vehicleWeightInKg: Int?,
    val vehicleAxleWeightInKg: Int?,
    val vehicleLengthInMeters: Double?,
    val vehicleWidthInMeters: Double?,
    val vehicleHeightInMeters: Double?
) {

    /**
     * Each setter stores its value and returns this same builder, so calls chain in any order.
     * Calling a setter twice keeps the last value.
     */
    @Keep
    class Builder {

        /**
         * Every field starts null, so build() with no setter called gives dimensions whose five
         * values are all null.
         */
        private var vehicleWeightInKg: Int? = null
        private var vehicleAxleWeightInKg: Int? = null
        private var vehicleLengthInMeters: Double? = null
        private var vehicleWidthInMeters: Double? = null
        private var vehicleHeightInMeters: Double? = null

        /**
         * Sets [VehicleDimensions.vehicleWeightInKg].
         *
         * @param vehicleWeightInKg [VehicleDimensions.vehicleWeightInKg].
         * @return [Builder] instance.
         */
        fun vehicleWeightInKg(
            vehicleWeightInKg: Int
        ) = apply {
            // The setters take non-null values, so a value once set can be replaced but not reset
            // to null on this builder. No range check is done here: zero or negative weights are
            // stored as given.
            this.vehicleWeightInKg = vehicleWeightInKg
        }

        /**
         * Sets [VehicleDimensions.vehicleAxleWeightInKg].
         *
         * @param vehicleAxleWeightInKg [VehicleDimensions.vehicleAxleWeightInKg].
         * @return [Builder] instance.
         */
        fun vehicleAxleWeightInKg(
            vehicleAxleWeightInKg: Int
        ) = apply {
            this.vehicleAxleWeightInKg = vehicleAxleWeightInKg
        }

        /**
         * Sets [VehicleDimensions.vehicleLengthInMeters].
         *
         * @param vehicleLengthInMeters [VehicleDimensions.vehicleLengthInMeters].
         * @return [Builder] instance.
         */
        fun vehicleLengthInMeters(
            vehicleLengthInMeters: Double
        ) = apply {
            this.vehicleLengthInMeters = vehicleLengthInMeters
        }

        /**
         * Sets [VehicleDimensions.vehicleWidthInMeters].
         *
         * @param vehicleWidthInMeters [VehicleDimensions.vehicleWidthInMeters].
         * @return [Builder] instance.
         */
        fun vehicleWidthInMeters(
            vehicleWidthInMeters: Double
        ) = apply {
            this.vehicleWidthInMeters = vehicleWidthInMeters
        }

        /**
         * Sets [VehicleDimensions.vehicleHeightInMeters].
         *
         * @param vehicleHeightInMeters [VehicleDimensions.vehicleHeightInMeters].
         * @return [Builder] instance.
         */
        fun vehicleHeightInMeters(
            vehicleHeightInMeters: Double
        ) = apply {
            this.vehicleHeightInMeters = vehicleHeightInMeters
        }

        /**
         * Prepares [VehicleDimensions] from this [Builder].
         *
         * @return Constructed [VehicleDimensions].
         */
        fun build() = VehicleDimensions(
            vehicleWeightInKg,
            vehicleAxleWeightInKg,
            vehicleLengthInMeters,
            vehicleWidthInMeters,
            vehicleHeightInMeters
        )
    }
}
