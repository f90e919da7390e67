package com.obsatro.online.sdk.map.route.progress

import android.location.Location

import com.obsatro.online.sdk.map.route.RouteLayerStyle

interface RouteProgressService {
    /**
     * Adds route progress layer on top of the route
     * @param routeId long Id of the route
     * @param progressStyle RouteLayerStyle style of the progress layer
     * @return Long handle id if progress layer
     */
    fun activateProgressAlongRoute(routeId: Long, progressStyle: RouteLayerStyle): Long

    /**
     * Handles come from activateProgressAlongRoute for the same routeId.
     */
    fun deactivateProgressAlongRoute(routeId: Long, progressHandles: List<Long>)
    /**
     * Passes the location to each listed progress layer.
     */
    fun updateProgressAlongRoute(routeId: Long, location: Location, progressHandles: List<Long>)
}
