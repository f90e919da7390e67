/*
 * Bundles a route's origin and destination with three optional descriptors into one immutable
 * request value. The Builder takes both endpoints in its constructor, so no specification can be
 * built without them. Each descriptor setter is optional and chainable. build passes the endpoints
 * and current descriptors to the constructor, and any descriptor never set stays null.
 */
package com.obsatro.online.sdk.routing.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng

@Keep
data class RouteSpecification(
    val origin: LatLng,
    val destination: LatLng,
    val routeCalculationDescriptor: RouteCalculationDescriptor?,
    val electricVehicleDescriptor: ElectricVehicleDescriptor?,
    val combustionVehicleDescriptor: CombustionVehicleDescriptor?
) {
    @Keep
    class Builder(private val origin: LatLng, private val destination: LatLng) {

        private var combustionVehicleDescriptor: CombustionVehicleDescriptor? = null
        private var electricVehicleDescriptor: ElectricVehicleDescriptor? = null
        private var routeCalculationDescriptor: RouteCalculationDescriptor? = null

        /**
         * Each call makes a new specification from the current fields, so the builder can be
         * changed and reused between builds.
         */
        fun build() =
            RouteSpecification(
                origin,
                destination,
                routeCalculationDescriptor,
                electricVehicleDescriptor,
                combustionVehicleDescriptor
            )

        fun combustionVehicleDescriptor(combustionVehicleDescriptor: CombustionVehicleDescriptor): Builder {
            this.combustionVehicleDescriptor = combustionVehicleDescriptor
            return this
        }

        fun electricVehicleDescriptor(electricVehicleDescriptor: ElectricVehicleDescriptor): Builder {
            this.electricVehicleDescriptor = electricVehicleDescriptor
            return this
        }

        fun routeCalculationDescriptor(routeCalculationDescriptor: RouteCalculationDescriptor): Builder {
            this.routeCalculationDescriptor = routeCalculationDescriptor
            return this
        }
    }
}
