package com.obsatro.online.sdk.map;

/**
 * A shape drawn on the map: a circle, polygon or polyline.
 */
public interface Overlay {
    long getId();

    int getColor();

    Object getTag();

    float getOpacity();
}
