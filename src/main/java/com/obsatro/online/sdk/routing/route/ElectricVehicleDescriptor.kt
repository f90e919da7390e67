/*
 * Describes an electric vehicle by optional dimensions, efficiency and restrictions plus a
 * required ElectricVehicleConsumption. As a data class, its equality, hashCode, copy and toString
 * cover only the four constructor properties and leave out engineType.
 */
package com.obsatro.online.sdk.routing.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.route.vehicle.ElectricVehicleConsumption
import com.obsatro.online.sdk.routing.route.vehicle.VehicleDimensions
import com.obsatro.online.sdk.routing.route.vehicle.VehicleEfficiency
import com.obsatro.online.sdk.routing.route.vehicle.VehicleEngineType
import com.obsatro.online.sdk.routing.route.vehicle.VehicleRestrictions

@Keep
data class ElectricVehicleDescriptor(
    val vehicleDimensions: VehicleDimensions?,
    val vehicleEfficiency: VehicleEfficiency?,
    val vehicleRestrictions: VehicleRestrictions?,
    val vehicleConsumption: ElectricVehicleConsumption
) {
    /**
     * Always ELECTRIC. Since it is not a constructor parameter, copy cannot change it.
     */
    val engineType: VehicleEngineType = VehicleEngineType.ELECTRIC

    @Keep
    class Builder(private val vehicleConsumption: ElectricVehicleConsumption) {
        private var vehicleDimensions: VehicleDimensions? = null
        private var vehicleEfficiency: VehicleEfficiency? = null
        private var vehicleRestrictions: VehicleRestrictions? = null

        fun vehicleDimensions(vehicleDimensions: VehicleDimensions) =
            apply { this.vehicleDimensions = vehicleDimensions }

        fun vehicleEfficiency(vehicleEfficiency: VehicleEfficiency) =
            apply { this.vehicleEfficiency = vehicleEfficiency }

        fun vehicleRestrictions(vehicleRestrictions: VehicleRestrictions) =
            apply { this.vehicleRestrictions = vehicleRestrictions }

        fun build() = ElectricVehicleDescriptor(
            vehicleDimensions,
            vehicleEfficiency,
            vehicleRestrictions,
            vehicleConsumption
        )
    }
}
