/*
 * Supplies the MapView camera-focus-area attribute indices through the CameraFocusAreaAttributeIds
 * interface, so a TypedArray reader can fetch them without using R directly.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.CameraFocusAreaAttributeIds;

/**
 * The two corners bound the area, each from a separate latitude and longitude attribute. Pitch and
 * bearing come from their own attributes, and every getter returns a fixed styleable constant.
 */
public final class CameraFocusAreaAttributes implements CameraFocusAreaAttributeIds {

    @Override
    public int getTopLeftLatitudeIndex() {
        return R.styleable.MapView_cameraFocusAreaTopLeftLatitude;
    }

    @Override
    public int getTopLeftLongitudeIndex() {
        return R.styleable.MapView_cameraFocusAreaTopLeftLongitude;
    }

    @Override
    public int getBottomRightLatitudeIndex() {
        return R.styleable.MapView_cameraFocusAreaBottomRightLatitude;
    }

    @Override
    public int getBottomRightLongitudeIndex() {
        return R.styleable.MapView_cameraFocusAreaBottomRightLongitude;
    }

    @Override
    public int getPitchIndex() {
        return R.styleable.MapView_cameraFocusAreaPitch;
    }

    @Override
    public int getBearingIndex() {
        return R.styleable.MapView_cameraFocusAreaBearing;
    }
}
