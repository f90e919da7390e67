package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

/**
 * Container for Vehicle efficiency values.
 *
 * @property uphillEfficiency Efficiency when going uphill.
 * @property downhillEfficiency Efficiency when going downhill.
 * @property accelerationEfficiency Efficiency when speeding up.
 * @property decelerationEfficiency Efficiency when slowing down.
 */
@Keep
data class VehicleEfficiency(
    val uphillEfficiency: Double?,
    val downhillEfficiency: Double?,
    val accelerationEfficiency: Double?,
    val decelerationEfficiency: Double?
) {

    /**
     * Setters chain and may be called in any order or not at all. build() copies the current
     * values, so one builder can produce several instances.
     */
    @Keep
    class Builder {
        /**
         * Unset efficiencies reach build() as null.
         */
        private var uphillEfficiency: Double? = null
        private var downhillEfficiency: Double? = null
        private var accelerationEfficiency: Double? = null
        private var decelerationEfficiency: Double? = null

        /**
         * Sets [VehicleEfficiency.uphillEfficiency].
         *
         * @param uphillEfficiency [VehicleEfficiency.uphillEfficiency].
         * @return [Builder] instance.
         */
        fun uphillEfficiency(
            uphillEfficiency: Double
        ) = apply {
            // The parameter is non-null, so a set efficiency cannot be cleared back to null.
            // Values are stored unchecked, with no range enforced here.
            this.uphillEfficiency = uphillEfficiency
        }

        /**
         * Sets [VehicleEfficiency.downhillEfficiency].
         *
         * @param downhillEfficiency [VehicleEfficiency.downhillEfficiency].
         * @return [Builder] instance.
         */
        fun downhillEfficiency(
            downhillEfficiency: Double
        ) = apply {
            this.downhillEfficiency = downhillEfficiency
        }

        /**
         * Sets [VehicleEfficiency.accelerationEfficiency].
         *
         * @param accelerationEfficiency [VehicleEfficiency.accelerationEfficiency].
         * @return [Builder] instance.
         */
        fun accelerationEfficiency(
            accelerationEfficiency: Double
        ) = apply {
            this.accelerationEfficiency = accelerationEfficiency
        }

        /**
         * Sets [VehicleEfficiency.decelerationEfficiency].
         *
         * @param decelerationEfficiency [VehicleEfficiency.decelerationEfficiency].
         * @return [Builder] instance.
         */
        fun decelerationEfficiency(
            decelerationEfficiency: Double
        ) = apply {
            this.decelerationEfficiency = decelerationEfficiency
        }

        /**
         * Prepares [VehicleEfficiency] from this [Builder].
         *
         * @return Constructed [VehicleEfficiency].
         */
        fun build() = VehicleEfficiency(
            uphillEfficiency,
            downhillEfficiency,
            accelerationEfficiency,
            decelerationEfficiency
        )
    }
}
