package com.obsatro.online.sdk.common.location;

import android.location.Location;

import com.obsatro.online.sdk.common.util.DistanceCalculator;

import java.io.Serializable;
import java.util.List;

/**
 * Geographic point with coordinates represented by double values of Latitude and Longitude of a
 * location.
 */
public class LatLng implements Serializable {

    /**
     * Fixed so that serialized instances stay readable. Changing it breaks deserialization of
     * previously stored points.
     */
    private static final long serialVersionUID = 7961589154453048893L;

    /**
     * latitude position in degree (deg).
     */
    public final double latitude;
    /**
     * longitude position in degree (deg).
     */
    public final double longitude;

    /**
     * Creates a new latlng instance with position set to 0.
     */
    public LatLng() {
        latitude = 0d;
        longitude = 0d;
    }

    /**
     * Creates a new latlng instance by the given arguments.
     * Latitude is clamped to the range -90..90 degrees and longitude is normalized as defined by
     * {@link #normalizeLongitude(double)}.
     *
     * @param latitude  value in decimal format
     * @param longitude value in decimal format
     */
    public LatLng(double latitude, double longitude) {
        // Out-of-range latitude is clamped, not rejected, e.g. 95 becomes 90. NaN is not a number
        // in range, so it passes through unchanged.
        this.latitude = Math.max(-90d, Math.min(90d, latitude));
        this.longitude = normalizeLongitude(longitude);
    }

    /**
     * Creates a new LatLng instance from the given location {@link Location}.
     *
     * @param location android location object
     */
    public LatLng(Location location) {
        this(location.getLatitude(), location.getLongitude());
    }

    /**
     * Constrains a longitude between the min of -180.0 degrees and max of 180.0 degrees.
     * <p>
     * E.g. 540.0 -> 180.0, -190.0 -> 170.0 and 90.0 -> 90.0
     *
     * @param longitude given longitude
     * @return constrained longitude
     */
    private static double normalizeLongitude(double longitude) {
        // Values in -180..180 are kept exactly, so both -180 and 180 survive as given.
        if (Math.abs(longitude) <= GeoConstants.MAX_LONGITUDE) {
            return longitude;
        }

        // The value is shifted so that -180 maps to 0 and is reduced modulo 360. Java's % keeps
        // the dividend's sign, so 360 is added again to fold negatives. For example, -190 gives
        // -10, then 350, then 170.
        double deltaLon = longitude - GeoConstants.MIN_LONGITUDE;
        double deltaLonReminder = deltaLon % 360.0;
        double deltaLonNormalized = (deltaLonReminder + 360.0) % 360.0;
        // Without this, 540 would give 0 and come back as -180. This keeps eastward overflow on
        // the east edge, while -540 still yields -180.
        if (longitude >= GeoConstants.MAX_LONGITUDE && deltaLonNormalized == 0) {
            return GeoConstants.MAX_LONGITUDE;
        }
        return deltaLonNormalized + GeoConstants.MIN_LONGITUDE;
    }

    /**
     * Convert list of LatLng objects into an array containing the Latitudes and Longitudes sequentially
     * in pairs: {latitude, longitude, latitude, longitude}
     *
     * @param path list of LatLng
     * @return an array of double based on the path.
     */
    public static double[] toArray(List<LatLng> path) {
        // Two slots per point, latitude first. An empty path gives an empty array.
        double[] result = new double[path.size() * 2];
        int i = 0;
        for (LatLng coord : path) {
            result[i++] = coord.getLatitude();
            result[i++] = coord.getLongitude();
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        LatLng latLng = (LatLng) o;

        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0. This matches the
        // doubleToLongBits values used in hashCode.
        if (Double.compare(latLng.latitude, latitude) != 0) {
            return false;
        }

        return Double.compare(latLng.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        long temp = Double.doubleToLongBits(latitude);
        int result = (int) (temp ^ (temp >>> 32));

        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        return result;
    }

    /**
     * Converts LatLng object into a location object.
     *
     * @return Location object created based on LatLng
     */
    public Location toLocation() {
        // Only latitude and longitude are set. Time, accuracy and other fields keep the Location
        // defaults.
        Location location = new Location("tomtomProvider");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Override
    public String toString() {
        final StringBuilder latLng = new StringBuilder("LatLng{");
        latLng.append("latitude=").append(latitude)
                .append(", longitude=").append(longitude).append('}');
        return latLng.toString();
    }

    /**
     * Returns the latitude expressed as a string.
     *
     * @return string representation of given value.
     */
    public String getLatitudeAsString() {
        return String.valueOf(latitude);
    }

    /**
     * Returns the longitude expressed as a string.
     *
     * @return string representation of given value.
     */
    public String getLongitudeAsString() {
        return String.valueOf(longitude);
    }

    /**
     * Returns the latitude position in degrees.
     *
     * @return latitude expressed by double.
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Returns the longitude position in degrees.
     *
     * @return longitude expressed by double.
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Comparator that compare 2 location and set second location as farther if distance
     * to given center is bigger.
     */
    public static class Comparator implements java.util.Comparator<LatLng> {
        /**
         * Instance where we look distance to.
         */
        public final LatLng center;

        /**
         * Default constructor for Comparator instance that taking center reference.
         *
         * @param center is reference for computing distance to
         */
        public Comparator(LatLng center) {
            this.center = center;
        }

        @Override
        public int compare(LatLng first, LatLng second) {
            // Without a center, all points compare equal, so sorting leaves the order unchanged.
            if (center == null) {
                return 0;
            }

            double distanceFirst = DistanceCalculator.greatCircleDistance(center, first);
            double distanceSecond = DistanceCalculator.greatCircleDistance(center, second);
            // Ascending order: points nearer to the center sort first.
            return Double.compare(distanceFirst, distanceSecond);
        }
    }
}
