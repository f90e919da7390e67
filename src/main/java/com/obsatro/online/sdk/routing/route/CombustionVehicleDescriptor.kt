/*
 * Describes a combustion-engine vehicle through four optional parts: dimensions, efficiency,
 * restrictions and combustion consumption. As a data class, its equals, hashCode, copy and
 * toString use only those four constructor properties. engineType is declared in the body, so
 * those generated members leave it out.
 */
package com.obsatro.online.sdk.routing.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.route.vehicle.CombustionVehicleConsumption
import com.obsatro.online.sdk.routing.route.vehicle.VehicleDimensions
import com.obsatro.online.sdk.routing.route.vehicle.VehicleEfficiency
import com.obsatro.online.sdk.routing.route.vehicle.VehicleEngineType
import com.obsatro.online.sdk.routing.route.vehicle.VehicleRestrictions

@Keep
data class CombustionVehicleDescriptor(
    val vehicleDimensions: VehicleDimensions?,
    val vehicleEfficiency: VehicleEfficiency?,
    val vehicleRestrictions: VehicleRestrictions?,
    val vehicleConsumption: CombustionVehicleConsumption?
) {
    /**
     * Always COMBUSTION. Since it is not a constructor parameter, copy cannot change it.
     */
    val engineType: VehicleEngineType = VehicleEngineType.COMBUSTION

    /**
     * This builder needs no arguments, and any part whose setter is never called reaches the
     * constructor as null.
     */
    @Keep
    class Builder {
        private var vehicleDimensions: VehicleDimensions? = null
        private var vehicleEfficiency: VehicleEfficiency? = null
        private var vehicleRestrictions: VehicleRestrictions? = null
        private var vehicleConsumption: CombustionVehicleConsumption? = null

        fun vehicleDimensions(vehicleDimensions: VehicleDimensions) =
            apply { this.vehicleDimensions = vehicleDimensions }

        fun vehicleEfficiency(vehicleEfficiency: VehicleEfficiency) =
            apply { this.vehicleEfficiency = vehicleEfficiency }

        fun vehicleRestrictions(vehicleRestrictions: VehicleRestrictions) =
            apply { this.vehicleRestrictions = vehicleRestrictions }

        fun vehicleConsumption(vehicleConsumption: CombustionVehicleConsumption) =
            apply { this.vehicleConsumption = vehicleConsumption }

        /**
         * Creates a new descriptor from the current values each time it is called, and the builder
         * stays reusable afterwards.
         */
        fun build() = CombustionVehicleDescriptor(
            vehicleDimensions,
            vehicleEfficiency,
            vehicleRestrictions,
            vehicleConsumption
        )
    }
}
