/*
 * Collects optional vehicle limits through a chainable builder and turns them into an immutable
 * value, filling anything unset with null or an UNDEFINED entry.
 */
package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

/**
 * Data class for vehicle restrictions.
 */
@Keep
data class VehicleRestrictions(
    val vehicleMaxSpeedInKph: Int?,
    val isVehicleCommercial: Boolean?,
    val vehicleLoadType: VehicleLoadType,
    val vehicleAdrTunnelRestrictionCode: VehicleAdrTunnelRestrictionCode
) {
    /**
     * build can be called repeatedly, and each call copies the builder's current values into a new
     * instance.
     */
    @Keep
    class Builder {

        /**
         * Stays null until its setter is called, so the result can tell "not given" apart from
         * false.
         */
        private var isVehicleCommercial: Boolean? = null
        private var vehicleMaxSpeedInKph: Int? = null
        /**
         * Starts as UNDEFINED rather than null because the constructor needs a non-null enum
         * value.
         */
        private var vehicleLoadType: VehicleLoadType = VehicleLoadType.UNDEFINED
        private var vehicleAdrTunnelRestrictionCode: VehicleAdrTunnelRestrictionCode =
            VehicleAdrTunnelRestrictionCode.UNDEFINED

        /**
         * apply returns this builder, so calls chain, for example
         * Builder().vehicleMaxSpeedInKph(90).build().
         */
        fun vehicleMaxSpeedInKph(vehicleMaxSpeedInKph: Int) = apply {
            this.vehicleMaxSpeedInKph = vehicleMaxSpeedInKph
        }

        fun isVehicleCommercial(isVehicleCommercial: Boolean) = apply {
            this.isVehicleCommercial = isVehicleCommercial
        }

        fun vehicleLoadType(vehicleLoadType: VehicleLoadType) = apply {
            this.vehicleLoadType = vehicleLoadType
        }

        fun vehicleAdrTunnelRestrictionCode(vehicleAdrTunnelRestrictionCode: VehicleAdrTunnelRestrictionCode) =
            apply {
                this.vehicleAdrTunnelRestrictionCode = vehicleAdrTunnelRestrictionCode
            }

        /**
         * No range check happens here, so a zero or negative speed passes through unchanged.
         */
        fun build() = VehicleRestrictions(
            vehicleMaxSpeedInKph,
            isVehicleCommercial,
            vehicleLoadType,
            vehicleAdrTunnelRestrictionCode
        )
    }
}
