/*
 * Groups route style layers by traffic density code and is passed whole to native addLayer. insert
 * appends to a density's list or creates the list, so one density can map to several layers in
 * insertion order.
 */
package com.obsatro.core.maps.route;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeTrafficStyleMapping extends HashMap<Integer, List<NativeRouteStyleLayer>> {
    public void insert(Integer trafficDensity, NativeRouteStyleLayer routeStyleLayer) {
        if (super.containsKey(trafficDensity)) {
            super.get(trafficDensity).add(routeStyleLayer);
        } else {
            List<NativeRouteStyleLayer> list = new ArrayList<>();
            list.add(routeStyleLayer);
            super.put(trafficDensity, list);
        }
    }

    @Override
    public List<NativeRouteStyleLayer> put(
            Integer trafficDensity,
            List<NativeRouteStyleLayer> routeStyleLayers) {
        return super.put(trafficDensity, routeStyleLayers);
    }
}
