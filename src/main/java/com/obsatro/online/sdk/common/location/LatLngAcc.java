package com.obsatro.online.sdk.common.location;

/**
 * This class is providing latlng coordinate with accuracy information.
 */
@Deprecated
public class LatLngAcc extends LatLng {

    /**
     * radius position in meters.
     */
    public final float radius;

    /**
     * Creates a new latlng instance with the given position and sets the accuracy to '0'.
     *
     * @param position latitude with longitude
     */
    public LatLngAcc(LatLng position) {
        // The accuracy is set to zero. The position is passed through the LatLng constructor, so
        // it is clamped and normalized again.
        super(position.getLatitude(), position.getLongitude());
        this.radius = 0F;
    }

    /**
     * Creates an instance with given position and accuracy.
     *
     * @param position latlng reference
     * @param _radius  precision in meters
     */
    public LatLngAcc(LatLng position, float _radius) {
        super(position.getLatitude(), position.getLongitude());
        this.radius = _radius;
    }

    /**
     * Creates an instance with given position and accuracy.
     *
     * @param _latitude  latitude position
     * @param _longitude longitude position
     * @param _radius    radius position (accuracy)
     */
    public LatLngAcc(double _latitude, double _longitude, float _radius) {
        // The radius is stored as given, with no range check.
        super(_latitude, _longitude);
        this.radius = _radius;
    }

    /**
     * Obtain the position represented with radius (accuracy)
     *
     * @return this instance
     */
    public LatLng getPosition() {
        // Returns this same object, not a plain LatLng. Because equals compares classes, it never
        // equals a LatLng with the same coordinates, and the radius is ignored in equals.
        return this;
    }

    /**
     * Grabs the radius (accuracy)
     *
     * @return radius in meters
     */
    public float getRadius() {
        return radius;
    }
}
