/*
 * Adds traffic colouring to a native route as one layer that combines many styles. Each map entry
 * gets an index i. That index keys both the entry's style layer and its segment ranges, so each
 * style stays paired with its ranges in the native data. The returned handle identifies the new
 * layer, and hideTrafficFromRoute removes layers by such handles.
 */
package com.obsatro.online.sdk.map.route.traffic

import com.obsatro.core.maps.NativeMapView
import com.obsatro.core.maps.route.LineCapType
import com.obsatro.core.maps.route.LineJoinType
import com.obsatro.core.maps.route.NativeLayeredRoute
import com.obsatro.core.maps.route.NativeRouteStyleLayer
import com.obsatro.core.maps.route.NativeTrafficData
import com.obsatro.core.maps.route.NativeTrafficStyleMapping
import com.obsatro.online.sdk.map.route.RouteLayerStyle

internal class DefaultRouteTrafficService(private val nativeMapView: NativeMapView)
    : RouteTrafficService {


    /**
     * Removes the traffic layer for each handle, in list order.
     */
    override fun hideTrafficFromRoute(routeId: Long, trafficHandles: List<Long>) {
        val route = NativeLayeredRoute(nativeMapView.nativeHandle, routeId)
        trafficHandles.forEach {
            route.removeTrafficLayer(it)
        }
    }

    override fun showTrafficOnRoute(routeId: Long, trafficStyle: Map<RouteLayerStyle, List<TrafficData>>): Long {
        val trafficData = NativeTrafficData()
        val trafficStyleMapping = NativeTrafficStyleMapping()
        // The index follows the map's iteration order, so two entries get keys 0 and 1.
        // RouteLayerStyle does not override equals, so two separate instances with the same values
        // stay separate entries.
        trafficStyle.entries.forEachIndexed { i, entry ->
            val color = entry.key

            val routeStyleLayer = NativeRouteStyleLayer()
            routeStyleLayer.setColor(color.color)
            routeStyleLayer.setWidth(color.width)

            // Same flattening as for progress layers: (4,2) and (1,3) give [4.0, 2.0, 1.0, 3.0].
            val dashArray = color.dashList.map {
                listOf(it.dashLength.toFloat(), it.dashGap.toFloat())
            }.flatten()

            routeStyleLayer.setDashArray(dashArray)
            routeStyleLayer.setLineCapType(LineCapType.valueOf(color.lineCapType.name))
            routeStyleLayer.setLineJoinType(LineJoinType.valueOf(color.lineJoinType.name))

            trafficStyleMapping.put(i, listOf(routeStyleLayer))

            // Each TrafficData becomes a (start, end) pair of point indices, passed on as given.
            val data = entry.value.map {
                android.util.Pair(it.startPointIndex, it.endPointIndex)
            }

            trafficData.put(i, data)
        }

        val route = NativeLayeredRoute(nativeMapView.nativeHandle, routeId)
        // All styles and ranges go into a single layer, so only one handle comes back.
        val trafficLayer = route.addLayer(trafficData, trafficStyleMapping)
        return trafficLayer.nativeHandle
    }
}
