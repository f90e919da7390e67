package com.obsatro.online.sdk.routing.standin;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ResponseStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the routing engine inside the native library mapssdk-route-android (and the
 * routing server behind it), which can't be had. It plans on the sphere: a leg runs along the
 * great circle between two stops, its length is the great-circle distance, its travel time comes
 * from a speed (the vehicle's maximum speed, else one per travel mode), and energy or fuel follow
 * from the speed-to-consumption table given in the query. Used by the StandIn* services.
 */
public final class StandInRouteEngine {

    /** Mean Earth radius in meters. */
    public static final double EARTH_RADIUS_M = 6371008.8;
    /** Longest stretch between two points of a leg's geometry. */
    private static final double MAX_SEGMENT_M = 10_000;
    private static final int MAX_SEGMENTS = 100;

    private StandInRouteEngine() {
    }

    public static ResponseStatus ok() {
        return new ResponseStatus(200, "OK");
    }

    public static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The point at fraction f (0..1) of the great circle from a to b. */
    public static LatLng interpolate(LatLng a, LatLng b, double f) {
        double d = distanceMeters(a, b) / EARTH_RADIUS_M;
        if (d == 0) {
            return new LatLng(a.getLatitude(), a.getLongitude());
        }
        double lat1 = Math.toRadians(a.getLatitude());
        double lon1 = Math.toRadians(a.getLongitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double lon2 = Math.toRadians(b.getLongitude());
        double wa = Math.sin((1 - f) * d) / Math.sin(d);
        double wb = Math.sin(f * d) / Math.sin(d);
        double x = wa * Math.cos(lat1) * Math.cos(lon1) + wb * Math.cos(lat2) * Math.cos(lon2);
        double y = wa * Math.cos(lat1) * Math.sin(lon1) + wb * Math.cos(lat2) * Math.sin(lon2);
        double z = wa * Math.sin(lat1) + wb * Math.sin(lat2);
        return new LatLng(Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x)));
    }

    /** The point reached from origin after the given meters on the given bearing (degrees from north). */
    public static LatLng destinationPoint(LatLng origin, double bearingDegrees, double meters) {
        double d = meters / EARTH_RADIUS_M;
        double bearing = Math.toRadians(bearingDegrees);
        double lat1 = Math.toRadians(origin.getLatitude());
        double lon1 = Math.toRadians(origin.getLongitude());
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(d) + Math.cos(lat1) * Math.sin(d) * Math.cos(bearing));
        double lon2 = lon1 + Math.atan2(Math.sin(bearing) * Math.sin(d) * Math.cos(lat1),
                Math.cos(d) - Math.sin(lat1) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), (Math.toDegrees(lon2) + 540) % 360 - 180);
    }

    /** The geometry of a leg from a to b: both ends and evenly spaced points between them. */
    public static List<LatLng> legPoints(LatLng a, LatLng b) {
        int segments = (int) Math.min(MAX_SEGMENTS, Math.max(1, Math.ceil(distanceMeters(a, b) / MAX_SEGMENT_M)));
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i <= segments; i++) {
            points.add(i == 0 ? a : i == segments ? b : interpolate(a, b, (double) i / segments));
        }
        return points;
    }

    /**
     * Cruising speed in km/h for a travel mode (the service's lower-case name, null for a car),
     * limited by the vehicle's maximum speed when one is given.
     */
    public static double speedKmh(String travelMode, Integer vehicleMaxSpeedInKph) {
        double speed;
        String mode = travelMode == null ? "car" : travelMode.toLowerCase(Locale.ROOT);
        switch (mode) {
            case "pedestrian":
                speed = 5;
                break;
            case "bicycle":
                speed = 15;
                break;
            case "truck":
            case "bus":
                speed = 70;
                break;
            default:
                speed = 80;
        }
        if (vehicleMaxSpeedInKph != null && vehicleMaxSpeedInKph > 0) {
            speed = Math.min(speed, vehicleMaxSpeedInKph);
        }
        return speed;
    }

    public static int travelTimeSeconds(double meters, double speedKmh) {
        return (int) Math.round(meters / (speedKmh / 3.6));
    }

    /**
     * Consumption per 100 km at the given speed, linearly interpolated in a speed-to-consumption
     * table and held constant beyond its ends; null when there is no table.
     */
    public static Double consumptionPerHundredKm(Map<? extends Number, Double> table, double speedKmh) {
        if (table == null || table.isEmpty()) {
            return null;
        }
        TreeMap<Double, Double> sorted = new TreeMap<>();
        for (Map.Entry<? extends Number, Double> entry : table.entrySet()) {
            sorted.put(entry.getKey().doubleValue(), entry.getValue());
        }
        Map.Entry<Double, Double> low = sorted.floorEntry(speedKmh);
        Map.Entry<Double, Double> high = sorted.ceilingEntry(speedKmh);
        if (low == null) {
            return high.getValue();
        }
        if (high == null || high.getKey().equals(low.getKey())) {
            return low.getValue();
        }
        double f = (speedKmh - low.getKey()) / (high.getKey() - low.getKey());
        return low.getValue() + f * (high.getValue() - low.getValue());
    }

    /** Time stamp in the form the service uses, e.g. 2017-05-01T00:01:00+0200. */
    public static String time(long epochMillis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(new Date(epochMillis));
    }
}
