package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One leg of a route: the stretch between two consecutive stops, with its summary and points.
 */
public class RouteLeg implements Serializable {

    public Summary summary;
    public LatLng[] points;

    public RouteLeg() {
    }

    public RouteLeg(Summary summary, LatLng[] points) {
        this.summary = summary;
        this.points = points;
    }

    public Summary getSummary() {
        return summary;
    }

    public LatLng[] getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "RouteLeg{summary=" + summary + ", points=" + Arrays.toString(points) + '}';
    }
}
