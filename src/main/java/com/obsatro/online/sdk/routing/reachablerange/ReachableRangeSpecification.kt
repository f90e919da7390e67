/*
 * Bundles a required origin with an optional budget, route descriptor and vehicle descriptors into
 * one reachable-range specification. Only Builder can construct it. The origin is fixed when the
 * builder is created, and the other four parts stay null unless their setter is called.
 */
package com.obsatro.online.sdk.routing.reachablerange

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.route.CombustionVehicleDescriptor
import com.obsatro.online.sdk.routing.route.ElectricVehicleDescriptor
import com.obsatro.online.sdk.routing.route.RouteDescriptor

@Keep
class ReachableRangeSpecification private constructor(
    val origin: LatLng,
    val reachableRangeBudgetDescriptor: ReachableRangeBudgetDescriptor?,
    val routeDescriptor: RouteDescriptor?,
    val electricVehicleDescriptor: ElectricVehicleDescriptor?,
    val combustionVehicleDescriptor: CombustionVehicleDescriptor?
) {
    @Keep
    class Builder(private val origin: LatLng) {
        private var reachableRangeBudgetDescriptor: ReachableRangeBudgetDescriptor? = null
        private var routeDescriptor: RouteDescriptor? = null
        private var electricVehicleDescriptor: ElectricVehicleDescriptor? = null
        private var combustionVehicleDescriptor: CombustionVehicleDescriptor? = null

        fun reachableRangeBudgetDescriptor(reachableRangeBudgetDescriptor: ReachableRangeBudgetDescriptor) =
            apply { this.reachableRangeBudgetDescriptor = reachableRangeBudgetDescriptor }

        fun routeDescriptor(routeDescriptor: RouteDescriptor) =
            apply { this.routeDescriptor = routeDescriptor }

        fun electricVehicleDescriptor(electricVehicleDescriptor: ElectricVehicleDescriptor) =
            apply { this.electricVehicleDescriptor = electricVehicleDescriptor }

        /**
         * Nothing here stops an electric and a combustion descriptor from being set on the same
         * builder, and build passes both through.
         */
        fun combustionVehicleDescriptor(combustionVehicleDescriptor: CombustionVehicleDescriptor) =
            apply { this.combustionVehicleDescriptor = combustionVehicleDescriptor }

        /**
         * Each call makes a new specification from the builder's current state, so one builder can
         * produce several specifications with the same origin.
         */
        fun build() = ReachableRangeSpecification(
            origin,
            reachableRangeBudgetDescriptor,
            routeDescriptor,
            electricVehicleDescriptor,
            combustionVehicleDescriptor
        )
    }
}
