package com.obsatro.online.sdk.common.location;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Checks;
import com.obsatro.online.sdk.common.internal.ToStringHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Represents a rectangular geographic area. </p>
 * <p>
 * The center of bounding box could be obtained by {@link BoundingBox#getCenter}.
 * </p>
 * <p>
 * To check if bounding box contains some LatLng use {@link #contains(LatLng)} method.
 *
 */
public class BoundingBox implements Serializable {

    /**
     * the top left bound coordinates.
     */
    @Keep
    private final LatLng topLeft;
    /**
     * the bottom right bound coordinates.
     */
    @Keep
    private final LatLng bottomRight;

    /**
     * Creates a new bounding box instance with all bounding LatLng equals zero.
     * Each of them are separate instance of LatLng.
     */
    @Keep
    public BoundingBox() {
        topLeft = new LatLng();
        bottomRight = new LatLng();
    }

    /**
     * Creates a new bounding box instance based on the given two coordinates.
     *
     * @param topLeft     top left bound coordinates.
     * @param bottomRight top bottom right bound coordinates.
     */
    public BoundingBox(LatLng topLeft, LatLng bottomRight) {

        // A box must not cross the antimeridian: the left longitude may not exceed the right one.
        // Equal values are allowed, so a box can be a single line or point. A null corner fails
        // here on the getter call.
        double maxLatitudeAllowed = topLeft.getLatitude();
        double minLatitudeAllowed = bottomRight.getLatitude();

        String latitudeInvalidError = "top left coordinate should have latitude position >= then bottom " +
                "right coordinate";
        Checks.checkArgument(maxLatitudeAllowed >= minLatitudeAllowed, latitudeInvalidError);

        double leftLonPosition = topLeft.getLongitude();
        double rightLonPosition = bottomRight.getLongitude();
        String longitudeInvalidError =
                "top left coordinate should have lower longitude position <= then bottom right coordinate";
        Checks.checkArgument(leftLonPosition <= rightLonPosition, longitudeInvalidError);

        this.topLeft = topLeft;
        this.bottomRight = bottomRight;

    }

    /**
     * Creates bounding box containing provided set of given LatLng's.
     * Latitudes are clamped to the Mercator range and longitudes to the range -180..180 degrees.
     *
     * @param coordinates set of geographic coordinates.
     * @return the smallest possible BoundingBox containing all the coordinates.
     */
    public static BoundingBox fromCoordinates(List<LatLng> coordinates) {
        // The start values are inverted so the first coordinate replaces all four. An empty list
        // leaves them inverted, so the constructor's latitude check fails.
        double topLat = -GeoConstants.MAX_MERCATOR_LATITUDE;
        double bottomLat = GeoConstants.MAX_MERCATOR_LATITUDE;
        double leftLon = GeoConstants.MAX_LONGITUDE;
        double rightLon = GeoConstants.MIN_LONGITUDE;

        for (LatLng coordinateTemp : coordinates) {
            // Latitude is clamped to the Mercator limits, e.g. 89.0 becomes 85.05112878 and -88.0
            // becomes -85.05112878.
            double lat = coordinateTemp.latitude;
            if (lat < -GeoConstants.MAX_MERCATOR_LATITUDE) {
                lat = -GeoConstants.MAX_MERCATOR_LATITUDE;
            } else if (lat > GeoConstants.MAX_MERCATOR_LATITUDE) {
                lat = GeoConstants.MAX_MERCATOR_LATITUDE;
            }
            double lon = coordinateTemp.longitude;
            if (lon < GeoConstants.MIN_LONGITUDE) {
                lon = GeoConstants.MIN_LONGITUDE;
            } else if (lon > GeoConstants.MAX_LONGITUDE) {
                lon = GeoConstants.MAX_LONGITUDE;
            }

            // Latitude and longitude are tracked separately, so the box spans the extremes even if
            // no single input point lies on a corner.
            topLat = Math.max(lat, topLat);
            bottomLat = Math.min(lat, bottomLat);

            leftLon = Math.min(lon, leftLon);
            rightLon = Math.max(lon, rightLon);
        }

        final LatLng latLngTL = new LatLng(topLat, leftLon);
        final LatLng latLngBR = new LatLng(bottomLat, rightLon);

        return new BoundingBox(latLngTL, latLngBR);
    }

    /**
     * Checks if this bounding box contains geographic coordinates provided as parameter.
     *
     * @param coordinate coordinate to be checked
     * @return <tt>true</tt> if coordinate is contained, <tt>false</tt> otherwise.
     */
    public boolean contains(LatLng coordinate) {
        // the limits are inclusive
        double lat = coordinate.getLatitude();
        double lon = coordinate.getLongitude();
        // All four limits are inclusive and there is no wrap-around test. A point at longitude 179
        // is outside a box spanning -10..10.
        return lat <= this.topLeft.getLatitude() && lat >= this.bottomRight.getLatitude() &&
               lon >= this.topLeft.getLongitude() && lon <= this.bottomRight.getLongitude();
    }

    /**
     * Checks if this bounding box contains other bounding box given in parameter.
     *
     * @param boundingBox boundingBox to be checked
     * @return <tt>true</tt> if boundingBox is contained, <tt>false</tt> otherwise.
     */
    public boolean contains(BoundingBox boundingBox) {
        // Checking both corners is enough because boxes are axis-aligned and never wrap, so every
        // other point lies between them.
        return contains(boundingBox.getTopLeft()) && contains(boundingBox.getBottomRight());
    }

    /**
     * Compare two BoundingBoxes.
     *
     * @param o object
     * @return <tt>true</tt> if object is class BoundingBox and containes the same positions coordinates, <tt>false</tt> otherwise
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BoundingBox that = (BoundingBox) o;

        return java.util.Objects.equals(this.getTopLeft(), that.getTopLeft()) &&
               java.util.Objects.equals(this.getBottomRight(), that.getBottomRight());
    }

    /**
     * Calculates a center of the bounding box.
     *
     * @return calculated output value.
     */
    public LatLng getCenter() {
        // A plain average is valid only because the constructor guarantees left <= right, e.g. -10
        // and 30 give 10.
        double lon = (bottomRight.getLongitude() + topLeft.getLongitude()) / 2.0d;
        double lat = (topLeft.getLatitude() + bottomRight.getLatitude()) / 2.0d;

        return new LatLng(lat, lon);
    }

    @Override
    public int hashCode() {

        // Hashes the same two corners that equals compares, so equal boxes hash alike.
        return Arrays.hashCode(new Object[]{getTopLeft(), getBottomRight()});
    }

    /**
     * Rounds the bounding box to the given decimal position.
     *
     * @param round the rounding precision
     * @return rounded output
     */
    public BoundingBox roundUp(int round) {
        // Each edge is rounded outward, so the result always contains this box and still passes
        // the constructor checks. For example, with round 1, a top of 52.37 becomes 52.4 and a
        // left of 4.89 becomes 4.8.
        LatLng topL = new LatLng(
                roundAwayFromZero(round, getTopLeft().getLatitude()),
                roundTowardZero(round, getTopLeft().getLongitude())
        );

        LatLng bottomR = new LatLng(
                roundTowardZero(round, getBottomRight().getLatitude()),
                roundAwayFromZero(round, getBottomRight().getLongitude())
        );

        return new BoundingBox(topL, bottomR);
    }

    /**
     * Despite the name, this rounds toward positive infinity for both signs, e.g. 1.234 becomes
     * 1.24 and -1.234 becomes -1.23 at scale 2. BigDecimal.valueOf uses the decimal string form,
     * so 0.1 is treated as exactly 0.1.
     */
    public final double roundAwayFromZero(int round, double value) {
        return BigDecimal.valueOf(value)
                .setScale(round, value > 0 ? RoundingMode.UP : RoundingMode.DOWN)
                .doubleValue();
    }

    /**
     * Despite the name, this rounds toward negative infinity for both signs, e.g. 1.236 becomes
     * 1.23 and -1.231 becomes -1.24 at scale 2.
     */
    public final double roundTowardZero(int round, double value) {
        return BigDecimal.valueOf(value)
                .setScale(round, value > 0 ? RoundingMode.DOWN : RoundingMode.UP)
                .doubleValue();
    }

    @Override
    public String toString() {
        ToStringHelper.Helper toStringHelper = ToStringHelper.of(this);
        toStringHelper.add("topLeft", topLeft);
        toStringHelper.add("bottomRight", bottomRight);
        return toStringHelper.toString();
    }

    /**
     * Returns bounding box bottom-right coordinate point.
     *
     * @return bottom right coordinate.
     */
    public LatLng getBottomRight() {
        return bottomRight;
    }

    /**
     * Returns bounding box top-left coordinate point.
     *
     * @return top left coordinate.
     */
    public LatLng getTopLeft() {
        return topLeft;
    }
}
