/*
 * Builds a MapProperties object from the arguments Bundle of a map fragment, reading each setting
 * under a fixed key and passing it to a MapProperties.Builder. Settings that are missing fall back
 * to defaults: the background becomes transparent, the key map becomes empty, and the camera
 * position and focus area become null. The value -9999 acts as a sentinel that marks a missing
 * coordinate. map() is the generic Mapper entry point and forwards to toMapProperties().
 */
package com.obsatro.online.sdk.map;

import android.graphics.Color;
import android.os.Bundle;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.Mapper;

import java.util.HashMap;

public final class BundleMapPropertiesMapper implements Mapper {
    /**
     * The map style source is cast from the serializable stored under MAP_TYPE, so a different
     * type stored there fails with ClassCastException. Every later setting is chained onto the
     * same builder in order, and build() is called once at the end.
     */
    public final MapProperties toMapProperties(Bundle fragmentArguments) {
        MapProperties.Builder mapPropertiesBuilder = new MapProperties.Builder()
                .mapStyleSource((MapStyleSource) fragmentArguments.getSerializable("MAP_TYPE"));

        // Color.TRANSPARENT is both the default and the "not set" marker. The builder always
        // receives a colour, and the log line only tells whether the caller supplied one.
        int backgroundColor = fragmentArguments.getInt("MAP_BACKGROUND_COLOR_KEY", Color.TRANSPARENT);
        if (backgroundColor != Color.TRANSPARENT) {
            Logger4.INSTANCE.v("Map background color has been set");
        }
        mapPropertiesBuilder = mapPropertiesBuilder.backgroundColor(backgroundColor);

        // Without MAP_DYNAMIC_KEY the empty map stays in place, so the loop below adds nothing and
        // the builder gets an empty key map.
        HashMap<String, String> keysMap = new HashMap<>();
        if (fragmentArguments.containsKey("MAP_DYNAMIC_KEY")) {
            keysMap = (HashMap<String, String>) fragmentArguments.getSerializable("MAP_DYNAMIC_KEY");
            Logger4.INSTANCE.v("Map fragment dynamic keys have been set");
        }
        // The keys are stored by name; each name is turned back into its ApiKeyType.
        HashMap<ApiKeyType, String> keys = new HashMap<>();
        for (String name : keysMap.keySet()) {
            keys.put(ApiKeyType.of(name), keysMap.get(name));
        }
        mapPropertiesBuilder = mapPropertiesBuilder.keys(keys);

        String styleUri = fragmentArguments.getString("STYLE_URL_KEY");
        if (styleUri != null) {
            Logger4.INSTANCE.v("Map fragment style has been set");
        }
        mapPropertiesBuilder = mapPropertiesBuilder.customStyleUri(styleUri);

        // -9999 is outside any valid latitude or longitude, so it can mark a value as missing. A
        // camera is only built when both coordinates are present. If only one is present,
        // cameraPosition stays null.
        double mapCameraLatitude = fragmentArguments.getDouble("MAP_CAMERA_LATITUDE", -9999);
        double mapCameraLongitude = fragmentArguments.getDouble("MAP_CAMERA_LONGITUDE", -9999);
        CameraPosition cameraPosition = null;
        if (mapCameraLatitude != -9999 && mapCameraLongitude != -9999) {
            // Bundle.getDouble returns 0.0 for a missing key, so an absent zoom, pitch or bearing
            // becomes 0 instead of blocking the camera.
            double zoom = fragmentArguments.getDouble("MAP_CAMERA_ZOOM");
            double pitch = fragmentArguments.getDouble("MAP_CAMERA_PITCH");
            double bearing = fragmentArguments.getDouble("MAP_CAMERA_BEARING");
            cameraPosition = CameraPosition.builder()
                    .focusPosition(new LatLng(mapCameraLatitude, mapCameraLongitude))
                    .zoom(zoom)
                    .pitch(pitch)
                    .bearing(bearing)
                    .build();
        }
        mapPropertiesBuilder = mapPropertiesBuilder.cameraPosition(cameraPosition);

        // Same sentinel scheme as the camera, but all four corners are needed. For example, a
        // missing bottom-right longitude alone leaves cameraFocusArea null.
        double bBoxTopLeftLatitude = fragmentArguments.getDouble("MAP_BBOX_TOP_LEFT_LATITUDE", -9999);
        double bBoxTopLeftLongitude = fragmentArguments.getDouble("MAP_BBOX_TOP_LEFT_LONGITUDE", -9999);
        double bBoxBottomRightLatitude = fragmentArguments.getDouble("MAP_BBOX_BOTTOM_RIGHT_LATITUDE", -9999);
        double bBoxBottomRightLongitude = fragmentArguments.getDouble("MAP_BBOX_BOTTOM_RIGHT_LONGITUDE", -9999);
        CameraFocusArea cameraFocusArea = null;
        if (bBoxTopLeftLatitude != -9999 && bBoxTopLeftLongitude != -9999 && bBoxBottomRightLatitude != -9999 && bBoxBottomRightLongitude != -9999) {
            LatLng topLeft = new LatLng(bBoxTopLeftLatitude, bBoxTopLeftLongitude);
            LatLng bottomRight = new LatLng(bBoxBottomRightLatitude, bBoxBottomRightLongitude);
            // Pitch and bearing for the focus area have their own keys, separate from the
            // camera's, and also default to 0.0 when absent.
            double pitch = fragmentArguments.getDouble("MAP_BBOX_PITCH");
            double bearing = fragmentArguments.getDouble("MAP_BBOX_BEARING");
            cameraFocusArea = new CameraFocusArea.Builder(new BoundingBox(topLeft, bottomRight))
                    .pitch(pitch)
                    .bearing(bearing)
                    .build();
        }
        mapPropertiesBuilder = mapPropertiesBuilder.cameraFocusArea(cameraFocusArea);

        // Padding has no sentinel, so each missing side is 0.0. The values go to MapPadding in the
        // order top, left, bottom, right.
        double mapPropertiesPaddingTop = fragmentArguments.getDouble("MAP_PADDING_TOP");
        double mapPropertiesPaddingLeft = fragmentArguments.getDouble("MAP_PADDING_LEFT");
        double mapPropertiesPaddingBottom = fragmentArguments.getDouble("MAP_PADDING_BOTTOM");
        double mapPropertiesPaddingRight = fragmentArguments.getDouble("MAP_PADDING_RIGHT");
        return mapPropertiesBuilder.padding(new MapPadding(mapPropertiesPaddingTop, mapPropertiesPaddingLeft, mapPropertiesPaddingBottom, mapPropertiesPaddingRight)).build();
    }
    /**
     * Casts the untyped argument to Bundle, so anything else passed in fails with
     * ClassCastException.
     */
    @Override
    public final Object map(Object argument) {
        return toMapProperties((Bundle) argument);
    }
}
