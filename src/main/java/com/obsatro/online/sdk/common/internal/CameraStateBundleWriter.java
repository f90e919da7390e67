/*
 * Writes one kind of map camera state into a caller-supplied Bundle, chosen once by the type
 * passed at construction: the style string, a camera position or a focus area. accept is the only
 * public entry point. It casts its argument to the class that type expects and hands it to the
 * matching private writer, which puts the values under fixed string keys.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

import com.obsatro.online.sdk.common.functional.Consumer1;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraFocusArea;
import com.obsatro.online.sdk.map.CameraPosition;

/**
 * Utility class for writing camera state values into {@link Bundle}.
 */
public final class CameraStateBundleWriter implements Consumer1 {

    /**
     * These keys are what any code reading the bundle back must use. Camera and bounding-box
     * values have separate keys, so writing both kinds into the same bundle does not overwrite one
     * with the other.
     */
    private static final String STYLE_URL_KEY = "STYLE_URL_KEY";
    private static final String MAP_CAMERA_LATITUDE = "MAP_CAMERA_LATITUDE";
    private static final String MAP_CAMERA_LONGITUDE = "MAP_CAMERA_LONGITUDE";
    private static final String MAP_CAMERA_ZOOM = "MAP_CAMERA_ZOOM";
    private static final String MAP_CAMERA_PITCH = "MAP_CAMERA_PITCH";
    private static final String MAP_CAMERA_BEARING = "MAP_CAMERA_BEARING";
    private static final String MAP_BBOX_TOP_LEFT_LATITUDE = "MAP_BBOX_TOP_LEFT_LATITUDE";
    private static final String MAP_BBOX_TOP_LEFT_LONGITUDE = "MAP_BBOX_TOP_LEFT_LONGITUDE";
    private static final String MAP_BBOX_BOTTOM_RIGHT_LATITUDE = "MAP_BBOX_BOTTOM_RIGHT_LATITUDE";
    private static final String MAP_BBOX_BOTTOM_RIGHT_LONGITUDE = "MAP_BBOX_BOTTOM_RIGHT_LONGITUDE";
    private static final String MAP_BBOX_PITCH = "MAP_BBOX_PITCH";
    private static final String MAP_BBOX_BEARING = "MAP_BBOX_BEARING";

    /**
     * Selects what {@link #accept(Object)} expects: 0 for the style, 1 for a camera position,
     * any other value for a focus area.
     */
    public final int type;
    /**
     * Every write lands in the caller's bundle, and a repeated accept of the same type replaces
     * the earlier values under the same keys.
     */
    public final Bundle bundle;

    public CameraStateBundleWriter(final Bundle pBundle, final int pType) {
        this.type = pType;
        this.bundle = pBundle;
    }

    /**
     * Saves the current style to the bundle.
     *
     * @param pCurrentStyle the current style
     */
    private void saveCurrentStyle(final String pCurrentStyle) {
        bundle.putString(STYLE_URL_KEY, pCurrentStyle);
    }

    /**
     * Saves the current camera position to the bundle.
     *
     * @param pCameraPosition the camera position
     */
    private void saveCameraPosition(final CameraPosition pCameraPosition) {
        // The focus position is stored as two separate doubles, latitude and longitude, rather
        // than as one object.
        final LatLng position = pCameraPosition.getFocusPosition();
        bundle.putDouble(MAP_CAMERA_LATITUDE, position.getLatitude());
        bundle.putDouble(MAP_CAMERA_LONGITUDE, position.getLongitude());

        bundle.putDouble(MAP_CAMERA_ZOOM, pCameraPosition.getZoom());
        bundle.putDouble(MAP_CAMERA_PITCH, pCameraPosition.getPitch());
        bundle.putDouble(MAP_CAMERA_BEARING, pCameraPosition.getBearing());
    }

    /**
     * Saves the current camera bounding box to the bundle.
     *
     * @param pBoundingBox the bounding box
     */
    private void saveFocusAreaPosition(final CameraFocusArea pBoundingBox) {
        // The box is saved as its two opposite corners plus pitch and bearing; nothing else of the
        // focus area is kept.
        final LatLng startPosition = pBoundingBox.getBoundingBox().getTopLeft();
        final LatLng endPosition = pBoundingBox.getBoundingBox().getBottomRight();
        bundle.putDouble(MAP_BBOX_TOP_LEFT_LATITUDE, startPosition.getLatitude());
        bundle.putDouble(MAP_BBOX_TOP_LEFT_LONGITUDE, startPosition.getLongitude());
        bundle.putDouble(MAP_BBOX_BOTTOM_RIGHT_LATITUDE, endPosition.getLatitude());
        bundle.putDouble(MAP_BBOX_BOTTOM_RIGHT_LONGITUDE, endPosition.getLongitude());

        bundle.putDouble(MAP_BBOX_PITCH, pBoundingBox.getPitch());
        bundle.putDouble(MAP_BBOX_BEARING, pBoundingBox.getBearing());
    }

    @Override
    public final void accept(Object arg) {
        // Any type other than 0 or 1, for example 2 or -1, takes the focus-area branch. An
        // argument of the wrong class for the type throws ClassCastException at the cast, before
        // anything is written.
        switch (type) {
            case 0:
                saveCurrentStyle((String) arg);
                return;
            case 1:
                saveCameraPosition((CameraPosition) arg);
                return;
            default:
                saveFocusAreaPosition((CameraFocusArea) arg);
                return;
        }
    }
}
