/*
 * Immutable map key pairing an origin with a destination; equality requires both endpoints to
 * match in the same order.
 */
package com.obsatro.online.sdk.routing.data.matrix;

import com.obsatro.online.sdk.common.location.LatLng;

public final class MatrixRoutingResultKey {

    private final LatLng origin;
    private final LatLng destination;

    public MatrixRoutingResultKey(LatLng origin, LatLng destination) {
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MatrixRoutingResultKey that = (MatrixRoutingResultKey) o;

        if (!getOrigin().equals(that.getOrigin())) return false;
        return getDestination().equals(that.getDestination());
    }

    @Override
    public int hashCode() {
        // Order matters. With origin hash 7 and destination hash 2 the result is 31*7+2 = 219,
        // while the reversed pair gives 31*2+7 = 69, so a route and its return trip are separate
        // keys.
        int result = getOrigin().hashCode();
        result = 31 * result + getDestination().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MatrixRoutingResultKey{" +
                "origin=" + origin +
                ", destination=" + destination +
                '}';
    }

    /**
     * @return the destination of the route
     */
    public LatLng getDestination() {
        return destination;
    }

    /**
     * @return the origin of the route
     */
    public LatLng getOrigin() {
        return origin;
    }
}
