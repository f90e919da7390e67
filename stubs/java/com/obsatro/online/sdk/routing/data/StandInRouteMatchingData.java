package com.obsatro.online.sdk.routing.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the route matching data of the native routing library (mapssdk-route-android),
 * used by NativeRoutingMatchingDataProvider when that library is not loaded (a JVM host): it
 * keeps each route's flattened points (latitude, longitude, ...) by handle until destroyed.
 */
final class StandInRouteMatchingData {

    private static final Map<Long, double[]> ROUTES = new HashMap<>();
    private static long lastHandle;

    private StandInRouteMatchingData() {
    }

    static synchronized long create(double[] coordinates) {
        ROUTES.put(++lastHandle, coordinates.clone());
        return lastHandle;
    }

    static synchronized void destroy(long handle) {
        ROUTES.remove(handle);
    }
}
