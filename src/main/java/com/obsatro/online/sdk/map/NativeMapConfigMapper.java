/*
 * Converts a MapConfiguration into a NativeMapConfig by filling one builder: style source, layer
 * sets, API keys, paths and padding are always set, then the starting camera comes from either the
 * focus area or the camera position. map only delegates to toNativeConfig.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.LayerSetConfigValue;
import com.obsatro.online.sdk.common.functional.Maybe;
import com.obsatro.online.sdk.common.internal.LayerSetConfigMapper;
import com.obsatro.online.sdk.common.util.Mapper;

public final class NativeMapConfigMapper implements Mapper<MapConfiguration, NativeMapConfig> {
    public final LayerSetConfigMapper layerSetConverter = new LayerSetConfigMapper();

    @Override
    public final NativeMapConfig map(MapConfiguration input) {
        return toNativeConfig(input);
    }

    public final NativeMapConfig toNativeConfig(MapConfiguration mapConfig) {
        // Legacy styles are on only for SDK_BUNDLED; an absent layer set configuration is passed
        // as null, while an absent maps key, traffic key or custom style URI is passed as an empty
        // string.
        NativeMapConfig.NativeMapConfigBuilder builder =
                NativeMapConfig.builder()
                        .legacyStylesEnabled(mapConfig.mapStyleSource == MapStyleSource.SDK_BUNDLED)
                        .layerSetConfiguration((LayerSetConfigValue[]) mapConfig.layerSetConfiguration
                                .map(layerSetConverter::map)
                                .getOrNull())
                        .onlineMapsKey(
                                Maybe.ofNullable(mapConfig.keys.get(ApiKeyType.MAPS_API_KEY)).getOrElse(""))
                        .onlineTrafficKey(
                                Maybe.ofNullable(mapConfig.keys.get(ApiKeyType.TRAFFIC_API_KEY)).getOrElse(""))
                        .customStyleUri(mapConfig.customStyleUri.getOrElse(""))
                        .applicationDataDir(mapConfig.applicationDataDir)
                        .endpointConfigFile(mapConfig.endpointConfigFile)
                        .cachePath(mapConfig.cachePath)
                        .assetPath(mapConfig.assetPath)
                        .paddingTop(mapConfig.padding.getPaddingTop())
                        .paddingLeft(mapConfig.padding.getPaddingLeft())
                        .paddingBottom(mapConfig.padding.getPaddingBottom())
                        .paddingRight(mapConfig.padding.getPaddingRight());
        // Exactly one of these two blocks runs. A camera focus area, when present, sets the
        // bounding box the map starts on.
        mapConfig.cameraFocusArea.ifJust(area -> builder
                .topLeftLatLng(area.getBoundingBox().getTopLeft())
                .bottomRightLatLng(area.getBoundingBox().getBottomRight())
                .bearing(area.getBearing())
                .pitch(area.getPitch())
        );
        // Without a focus area, the camera position, when present, sets where the map starts.
        mapConfig.cameraFocusArea.ifNothing(() -> mapConfig.cameraPosition.ifJust(position -> builder
                .startingLatLng(position.getFocusPosition())
                .zoom(position.getZoom())
                .bearing(position.getBearing())
                .pitch(position.getPitch())
        ));
        // When neither a focus area nor a camera position is present, no starting location,
        // corners, zoom, bearing or pitch is set on the builder.
        return builder.build();
    }

}
