package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Something placed on the map at a position, with an id and a tag of the caller's.
 */
public interface Annotation {
    long getId();

    LatLng getPosition();

    Object getTag();
}
