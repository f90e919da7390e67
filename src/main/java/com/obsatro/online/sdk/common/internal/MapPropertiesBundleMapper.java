/*
 * Flattens MapProperties into a Bundle of plain values: the style source, background colour, API
 * keys, optional custom style URL, optional camera position and focus area, and padding. The
 * optional parts are written only when present, so a reader must treat their keys as possibly
 * absent. The keys map and the padding are written on every call.
 */
package com.obsatro.online.sdk.common.internal;

import android.os.Bundle;

import com.obsatro.online.sdk.map.ApiKeyType;
import com.obsatro.online.sdk.map.MapPadding;
import com.obsatro.online.sdk.map.MapProperties;

import java.util.HashMap;
import java.util.Map;

/**
 * Writes MapProperties into a MapFragment's arguments, under the keys that
 * BundleMapPropertiesMapper reads them back from.
 */
public final class MapPropertiesBundleMapper {

    public Bundle toBundle(MapProperties mapProperties) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("MAP_TYPE", mapProperties.mapStyleSource());
        bundle.putInt("MAP_BACKGROUND_COLOR_KEY", mapProperties.backgroundColor());
        // Each key type is turned into its string value, so the stored map is a serializable
        // HashMap of strings. If two types share one value, they collapse into a single entry and
        // the later one wins.
        final HashMap<String, String> keys = new HashMap<>();
        for (Map.Entry<ApiKeyType, String> key : mapProperties.keys().entrySet()) {
            keys.put(key.getKey().value(), key.getValue());
        }
        bundle.putSerializable("MAP_DYNAMIC_KEY", keys);
        // Without a custom style, STYLE_URL_KEY is left out rather than stored as null.
        mapProperties.customStyleUri().ifJust(style -> bundle.putString("STYLE_URL_KEY", style));
        // Only the focus position, zoom, pitch and bearing are stored, as five doubles.
        mapProperties.cameraPosition().ifJust(position -> {
            bundle.putDouble("MAP_CAMERA_LATITUDE", position.getFocusPosition().getLatitude());
            bundle.putDouble("MAP_CAMERA_LONGITUDE", position.getFocusPosition().getLongitude());
            bundle.putDouble("MAP_CAMERA_ZOOM", position.getZoom());
            bundle.putDouble("MAP_CAMERA_PITCH", position.getPitch());
            bundle.putDouble("MAP_CAMERA_BEARING", position.getBearing());
        });
        // The focus area is stored as its two corner coordinates plus pitch and bearing. Readers
        // rebuild the box from the four corner doubles.
        mapProperties.cameraFocusArea().ifJust(area -> {
            bundle.putDouble("MAP_BBOX_TOP_LEFT_LATITUDE", area.getBoundingBox().getTopLeft().getLatitude());
            bundle.putDouble("MAP_BBOX_TOP_LEFT_LONGITUDE", area.getBoundingBox().getTopLeft().getLongitude());
            bundle.putDouble("MAP_BBOX_BOTTOM_RIGHT_LATITUDE", area.getBoundingBox().getBottomRight().getLatitude());
            bundle.putDouble("MAP_BBOX_BOTTOM_RIGHT_LONGITUDE", area.getBoundingBox().getBottomRight().getLongitude());
            bundle.putDouble("MAP_BBOX_PITCH", area.getPitch());
            bundle.putDouble("MAP_BBOX_BEARING", area.getBearing());
        });
        // Padding has no optional wrapper, so all four sides are written even when they are zero.
        final MapPadding padding = mapProperties.padding();
        bundle.putDouble("MAP_PADDING_TOP", padding.getPaddingTop());
        bundle.putDouble("MAP_PADDING_LEFT", padding.getPaddingLeft());
        bundle.putDouble("MAP_PADDING_BOTTOM", padding.getPaddingBottom());
        bundle.putDouble("MAP_PADDING_RIGHT", padding.getPaddingRight());
        return bundle;
    }
}
