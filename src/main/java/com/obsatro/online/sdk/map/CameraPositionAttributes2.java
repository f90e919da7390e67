/*
 * Maps the LayoutBounds getters onto the MapView camera-position attribute indices: getLeft to
 * latitude, getTop to longitude, getRight to zoom, getBottom to pitch and getSize to bearing,
 * which is the order CameraPositionParser reads them in.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.LayoutBounds;

public final class CameraPositionAttributes2 implements LayoutBounds {

    @Override
    public int getLeft() {
        return R.styleable.MapView_cameraPositionLatitude;
    }

    @Override
    public int getTop() {
        return R.styleable.MapView_cameraPositionLongitude;
    }

    @Override
    public int getRight() {
        return R.styleable.MapView_cameraPositionZoom;
    }

    @Override
    public int getBottom() {
        return R.styleable.MapView_cameraPositionPitch;
    }

    @Override
    public int getSize() {
        return R.styleable.MapView_cameraPositionBearing;
    }
}
