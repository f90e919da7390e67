/*
 * Maps the five LayoutBounds getters onto MapFragment camera-position styleable indices. Left maps
 * to latitude, top to longitude, right to zoom, bottom to pitch and size to bearing, so
 * LayoutBounds readers receive these attribute slots.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.LayoutBounds;

public final class CameraPositionAttributes implements LayoutBounds {
    @Override
    public int getLeft() {
        return R.styleable.MapFragment_cameraPositionLatitude;
    }

    @Override
    public int getTop() {
        return R.styleable.MapFragment_cameraPositionLongitude;
    }

    @Override
    public int getRight() {
        return R.styleable.MapFragment_cameraPositionZoom;
    }

    @Override
    public int getBottom() {
        return R.styleable.MapFragment_cameraPositionPitch;
    }

    @Override
    public int getSize() {
        return R.styleable.MapFragment_cameraPositionBearing;
    }
}
