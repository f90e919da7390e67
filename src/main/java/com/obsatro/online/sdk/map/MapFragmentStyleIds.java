/*
 * Supplies the positions of the six camera focus area attributes within the MapFragment styleable,
 * so shared attribute-reading code can read the focus area's corners, pitch and bearing from a
 * MapFragment's XML attributes.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.CameraFocusAreaAttributeIds;

public final class MapFragmentStyleIds implements CameraFocusAreaAttributeIds {

    @Override
    public final int getTopLeftLatitudeIndex() {
        // Each value is an index into a TypedArray obtained with R.styleable.MapFragment, not a
        // resource id.
        return R.styleable.MapFragment_cameraFocusAreaTopLeftLatitude;
    }

    @Override
    public final int getTopLeftLongitudeIndex() {
        return R.styleable.MapFragment_cameraFocusAreaTopLeftLongitude;
    }

    @Override
    public final int getBottomRightLatitudeIndex() {
        return R.styleable.MapFragment_cameraFocusAreaBottomRightLatitude;
    }

    @Override
    public final int getBottomRightLongitudeIndex() {
        return R.styleable.MapFragment_cameraFocusAreaBottomRightLongitude;
    }

    @Override
    public final int getPitchIndex() {
        return R.styleable.MapFragment_cameraFocusAreaPitch;
    }

    @Override
    public final int getBearingIndex() {
        return R.styleable.MapFragment_cameraFocusAreaBearing;
    }

}
