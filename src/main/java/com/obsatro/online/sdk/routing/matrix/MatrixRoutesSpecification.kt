/*
 * Describes a matrix routing request: every origin paired against every destination, with optional
 * route and vehicle settings. Callers can only obtain one through the nested Builder. The Builder
 * takes the two location lists up front, collects the optional descriptors through chained
 * setters, and build() copies its current values into a new specification.
 */
package com.obsatro.online.sdk.routing.matrix

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.route.CombustionVehicleDescriptor
import com.obsatro.online.sdk.routing.route.ElectricVehicleDescriptor
import com.obsatro.online.sdk.routing.route.RouteDescriptor

@Keep
class MatrixRoutesSpecification private constructor(val origins: List<LatLng>,
                                                    val destinations: List<LatLng>,
                                                    val routeDescriptor: RouteDescriptor?,
                                                    val electricVehicleDescriptor: ElectricVehicleDescriptor?,
                                                    val combustionVehicleDescriptor: CombustionVehicleDescriptor?
)  {
    @Keep
    class Builder(private val origins: List<LatLng>, private val destinations: List<LatLng>) {

        /**
         * Each descriptor stays null unless its setter is called; calling a setter again replaces
         * the earlier value.
         */
        private var routeDescriptor: RouteDescriptor? = null

        private var electricVehicleDescriptor: ElectricVehicleDescriptor? = null

        private var combustionVehicleDescriptor: CombustionVehicleDescriptor? = null

        /**
         * apply returns this builder, so setter calls can be chained before build().
         */
        fun routeDescriptor(routeDescriptor: RouteDescriptor) = apply {
            this.routeDescriptor = routeDescriptor
        }

        fun electricVehicleDescriptor(electricVehicleDescriptor: ElectricVehicleDescriptor) = apply {
            this.electricVehicleDescriptor = electricVehicleDescriptor
        }

        fun combustionVehicleDescriptor(combustionVehicleDescriptor: CombustionVehicleDescriptor) = apply {
            this.combustionVehicleDescriptor = combustionVehicleDescriptor
        }

        /**
         * Each call creates a new specification from the builder's current state, so one builder
         * can produce several specifications.
         */
        fun build() = MatrixRoutesSpecification(origins, destinations, routeDescriptor,
                electricVehicleDescriptor, combustionVehicleDescriptor)
    }
}
