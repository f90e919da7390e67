/*
 * Describes an EV route request. Origin, destination, the vehicle descriptor and the charging
 * descriptor are required, and the route descriptor may be null. Builder takes the four required
 * values in its constructor, and routeDescriptor can optionally be set before build copies
 * everything into a new specification.
 */
package com.obsatro.online.sdk.routing.ev

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.ev.charging.ChargingDescriptor
import com.obsatro.online.sdk.routing.route.ElectricVehicleDescriptor

@Keep
data class EvRouteSpecification(
        val origin: LatLng,
        val destination: LatLng,
        val routeDescriptor: RouteDescriptor?,
        val electricVehicleDescriptor: ElectricVehicleDescriptor,
        val chargingDescriptor: ChargingDescriptor) {

    override fun toString(): String {
        return "EvRouteSpecification(origin=$origin, " +
                "destination=$destination, " +
                "routeDescriptor=$routeDescriptor, " +
                "electricVehicleDescriptor=$electricVehicleDescriptor, " +
                "chargingDescriptor=$chargingDescriptor)"
    }


    @Keep
    class Builder(private val origin: LatLng,
                  private val destination: LatLng,
                  private val electricVehicleDescriptor: ElectricVehicleDescriptor,
                  private val chargingDescriptor: ChargingDescriptor) {

        /**
         * Stays null unless routeDescriptor() is called, and in that case build passes null into
         * the specification.
         */
        private var routeDescriptor: RouteDescriptor? = null

        fun build(): EvRouteSpecification {
            return EvRouteSpecification(origin,
                    destination,
                    routeDescriptor,
                    electricVehicleDescriptor,
                    chargingDescriptor)
        }

        /**
         * Overwrites any earlier descriptor and returns this same builder for chaining. Once set,
         * the value cannot be cleared back to null, because the parameter is non-null.
         */
        fun routeDescriptor(routeDescriptor: RouteDescriptor): Builder {
            this.routeDescriptor = routeDescriptor
            return this
        }
    }

}
