package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * A point of the map that a balloon can be shown for: a marker or a tapped position.
 */
public interface MapPoint {
    LatLng getPosition();
}
