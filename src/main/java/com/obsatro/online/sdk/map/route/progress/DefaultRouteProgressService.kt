/*
 * Adds, moves and removes progress layers on a native route drawn by the map view. Each call wraps
 * the route id in a new NativeLayeredRoute bound to the map's native handle, so this class keeps
 * no route state. activateProgressAlongRoute returns the new layer's native handle. Callers pass
 * such handles back to update or deactivate the matching layers.
 */
package com.obsatro.online.sdk.map.route.progress

import android.location.Location

import com.obsatro.core.maps.NativeMapView
import com.obsatro.core.maps.route.LineCapType
import com.obsatro.core.maps.route.LineJoinType
import com.obsatro.core.maps.route.NativeLayeredRoute
import com.obsatro.core.maps.route.NativeRouteStyle
import com.obsatro.core.maps.route.NativeRouteStyleLayer
import com.obsatro.online.sdk.map.route.RouteLayerStyle

internal class DefaultRouteProgressService(private val nativeMapView: NativeMapView) : RouteProgressService {


    override fun activateProgressAlongRoute(routeId: Long, progressStyle: RouteLayerStyle): Long {
        val route = NativeLayeredRoute(nativeMapView.nativeHandle, routeId)

        val routeStyleLayer = NativeRouteStyleLayer()
        routeStyleLayer.setColor(progressStyle.color)
        routeStyleLayer.setWidth(progressStyle.width)

        // Each dash descriptor becomes a length and gap pair, and the pairs are flattened into one
        // array. For example, (4,2) and (1,3) give [4.0, 2.0, 1.0, 3.0], and an empty list gives
        // an empty array.
        val dashArray = progressStyle.dashList.map {
            listOf(it.dashLength.toFloat(), it.dashGap.toFloat())
        }.flatten()

        routeStyleLayer.setDashArray(dashArray)
        // Cap and join types are converted by constant name, so each SDK constant needs a core
        // constant with the same name, or valueOf throws IllegalArgumentException.
        routeStyleLayer.setLineCapType(LineCapType.valueOf(progressStyle.lineCapType.name))
        routeStyleLayer.setLineJoinType(LineJoinType.valueOf(progressStyle.lineJoinType.name))


        val progress =
            route.addLayer(NativeRouteStyle(listOf(routeStyleLayer)))
        // The layer is added first and then activated. Its handle is what later calls use to find
        // it again.
        progress.activate()

        return progress.nativeHandle
    }

    override fun deactivateProgressAlongRoute(routeId: Long, progressHandles: List<Long>) {
        val route = NativeLayeredRoute(nativeMapView.nativeHandle, routeId)
        // Handles are handled in list order, and each layer is deactivated before it is removed
        // from the route.
        progressHandles.forEach {
            val progressLayer = route.getProgressLayer(it)
            progressLayer.deactivate()
            route.removeLayer(progressLayer)
        }
    }

    override fun updateProgressAlongRoute(routeId: Long, location: Location, progressHandles: List<Long>) {
        val route = NativeLayeredRoute(nativeMapView.nativeHandle, routeId)
        // Every listed layer gets the same location.
        progressHandles.forEach {
            val progressLayer = route.getProgressLayer(it)
            progressLayer.update(location)
        }
    }
}
