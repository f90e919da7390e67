package com.obsatro.online.sdk.map;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the map matching data of the maps SDK's native library (mapssdk-android), used by
 * NativeMapMatchingDataProvider when that library is not loaded (a JVM host): it keeps, by handle,
 * the handle of the map whose data it hands on, until destroyed.
 */
final class StandInMapMatchingData {

    private static final Map<Long, Long> MAPS = new HashMap<>();
    private static long lastHandle;

    private StandInMapMatchingData() {
    }

    static synchronized long create(long mapHandle) {
        MAPS.put(++lastHandle, mapHandle);
        return lastHandle;
    }

    static synchronized void destroy(long handle) {
        MAPS.remove(handle);
    }
}
