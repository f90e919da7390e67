package com.obsatro.online.sdk.routing.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng

/**
 * How a route is calculated: the route's description (type, travel mode, avoidances, ...) and
 * the waypoints it passes between origin and destination, in order.
 */
@Keep
data class RouteCalculationDescriptor(
    val routeDescriptor: RouteDescriptor?,
    val waypoints: List<LatLng>
) {
    @Keep
    class Builder {
        private var routeDescriptor: RouteDescriptor? = null
        private var waypoints: List<LatLng> = emptyList()

        fun routeDescriptor(routeDescriptor: RouteDescriptor) = apply { this.routeDescriptor = routeDescriptor }

        fun waypoints(waypoints: List<LatLng>) = apply { this.waypoints = waypoints.toList() }

        fun build() = RouteCalculationDescriptor(routeDescriptor, waypoints)
    }
}
