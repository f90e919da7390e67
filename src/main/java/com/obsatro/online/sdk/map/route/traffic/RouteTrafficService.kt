package com.obsatro.online.sdk.map.route.traffic

import com.obsatro.online.sdk.map.route.RouteLayerStyle

interface RouteTrafficService {
    /**
     * Adds traffic layers on top of existing route
     * @param routeId long route id of the route to which new traffic data will be added
     * @param trafficStyle Map<RouteLayerStyle, List<TrafficData>> map of style information describing
     * the traffic layer together with the traffic data information describing segments to which
     * the style should be applied
     * @return Long handle id if traffic layer
     */
    fun showTrafficOnRoute(routeId: Long, trafficStyle: Map<RouteLayerStyle, List<TrafficData>>): Long

    /**
     * Handles come from showTrafficOnRoute for the same routeId.
     */
    fun hideTrafficFromRoute(routeId: Long, trafficHandles: List<Long>)
}
