package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * A circle drawn on the map.
 */
public interface Circle extends Overlay {
    int getOutlineColor();

    LatLng getPosition();

    double getRadius();

    float getWidth();

    boolean isFill();
}
