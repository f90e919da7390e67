/*
 * Holds a reachable-range answer: a center point and an array of boundary points, both public and
 * returned by reference.
 */
package com.obsatro.online.sdk.data.reachablerange;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.Arrays;

public class ReachableRangeResult {
    public LatLng center;
    public LatLng[] boundary;

    public ReachableRangeResult() {
    }

    @Override
    public String toString() {
        return "ReachableRangeResult{" +
                "center=" + center +
                ", boundary=" + Arrays.toString(boundary) +
                '}';
    }

    public ReachableRangeResult(LatLng center, LatLng[] boundary) {
        this.center = center;
        this.boundary = boundary;
    }

    public LatLng[] getBoundary() {
        return boundary;
    }

    public LatLng getCenter() {
        return center;
    }
}
