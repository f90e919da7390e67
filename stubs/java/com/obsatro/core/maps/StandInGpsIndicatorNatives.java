package com.obsatro.core.maps;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GPS position indicator of the maps SDK's native library (mapssdk-android),
 * used when that library is not loaded (a JVM host). It draws nothing; it keeps each indicator's
 * state in memory by handle: icons, location, bearing, accuracy, whether it is shown, dimmed and
 * has its accuracy radius, the radius colour and corner rounding.
 */
final class StandInGpsIndicatorNatives {

    static final class Indicator {
        long mapHandle;
        String locationIconId;
        String gpsRadiusIconId;
        boolean cornerRoundingEnabled;
        double latitude;
        double longitude;
        double bearing;
        double accuracy;
        double speed;
        long time;
        boolean visible;
        boolean dimmed;
        boolean radiusVisible = true;
        float[] radiusColor;
    }

    private static final Map<Long, Indicator> INDICATORS = new HashMap<>();
    private static long lastHandle;

    private StandInGpsIndicatorNatives() {
    }

    static synchronized long init(long mapHandle, String locationIconId, String gpsRadiusIconId, boolean cornerRoundingEnabled) {
        final Indicator indicator = new Indicator();
        indicator.mapHandle = mapHandle;
        indicator.locationIconId = locationIconId;
        indicator.gpsRadiusIconId = gpsRadiusIconId;
        indicator.cornerRoundingEnabled = cornerRoundingEnabled;
        INDICATORS.put(++lastHandle, indicator);
        return lastHandle;
    }

    static synchronized Indicator get(long handle) {
        final Indicator indicator = INDICATORS.get(handle);
        if (indicator == null) {
            throw new IllegalStateException("No GPS indicator with handle " + handle);
        }
        return indicator;
    }

    static synchronized Indicator find(long handle) {
        return INDICATORS.get(handle);
    }

    static synchronized void destruct(long handle) {
        INDICATORS.remove(handle);
    }

    static void setLocation(long handle, double latitude, double longitude, double bearing, double accuracy, double speed, long time) {
        final Indicator indicator = get(handle);
        indicator.latitude = latitude;
        indicator.longitude = longitude;
        indicator.bearing = bearing;
        indicator.accuracy = accuracy;
        indicator.speed = speed;
        indicator.time = time;
    }
}
