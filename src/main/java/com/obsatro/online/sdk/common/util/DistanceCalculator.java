package com.obsatro.online.sdk.common.util;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Class used for calculating a distance between two points.
 */
public class DistanceCalculator {

    /**
     * The result scales linearly with this radius, in meters.
     */
    private static final double EARTH_RADIUS_IN_METER = 6378137;

    /**
     * Calculates the distance between two points on a globe using the great-circle method.
     * <p>
     * The function below returns the distance between two points on
     * the surface of a globe using the great-circle method.
     * We use the haversine formula:
     *
     * <pre>
     *      d=2*asin(sqrt(sin((lat1-lat2)/2)^2 + cos(lat1)*cos(lat2)*sin((lon1-lon2)/2)^2))
     * </pre>
     *
     * where pi/180 converts degrees to radians
     * and if N latitude is positive, S is negative,
     * if E longitude is positive, W is negative.
     * <p>
     * The returned result is in meters.
     *
     * @param latLng1 geo point #1
     * @param latLng2 geo point #2
     * @return the distance between two points.
     */
    public static double greatCircleDistance(
            final LatLng latLng1,
            final LatLng latLng2
    ) {
        final double lat1;
        final double lng1;
        final double lat2;
        final double lng2;
        // Going by the code, lng1 holds point 2's latitude, while lat2 and lng2 hold the latitude
        // and longitude differences, all in radians.
        lat1 = Math.toRadians(latLng1.getLatitude());
        lng1 = Math.toRadians(latLng2.getLatitude());
        lat2 = Math.toRadians(latLng2.getLatitude() - latLng1.getLatitude());
        lng2 = Math.toRadians(latLng2.getLongitude() - latLng1.getLongitude());

        // Sine of half the latitude difference, the first haversine term.
        final double asinSqrt = Math.sin(lat2 / 2.0);
        double r = Math.cos(lng1) * Math.cos(lat1)
                * (Math.sin(lng2 / 2.0) * Math.sin(lng2 / 2.0))
                + asinSqrt * asinSqrt;
        // atan2(sqrt(r), sqrt(1 - r)) equals asin(sqrt(r)) for r in [0, 1]; e.g. points 1 degree
        // of latitude apart on one meridian give about 111319 m.
        r = 2.0 * Math.atan2(Math.sqrt(r), Math.sqrt(1.0 - r));
        return EARTH_RADIUS_IN_METER * r;
    }

    /**
     * Calculates the distance between two points in kilometers.
     * <p>
     * Example:
     * <pre>
     *      {@code
     *      double distance =
     *      DistanceCalculator.calcDistInKilometers(latLng1, latLng2);
     *      }
     * </pre>
     *
     * @param latLng1 geo point #1
     * @param latLng2 geo point #2
     * @return the distance between two points in kilometers.
     */
    public static double calcDistInKilometers(
            final LatLng latLng1,
            final LatLng latLng2
    ) {
        // e.g. 111319 m becomes 111.319 km.
        return greatCircleDistance(
                latLng1,
                latLng2
        ) / 1000.0;
    }
}
