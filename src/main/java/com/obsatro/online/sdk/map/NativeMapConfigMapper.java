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
        // Legacy styles are on only for SDK_BUNDLED style sources. A missing API key or custom
        // style URI becomes an empty string, and an absent layer set configuration becomes null.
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
        // bounding box.
        mapConfig.cameraFocusArea.ifJust(area -> builder
                .boundingBoxMinLatitude(area.getMinCoordinate().getLatitude())
                .boundingBoxMinLongitude(area.getMinCoordinate().getLongitude())
                .boundingBoxMaxLatitude(area.getMaxCoordinate().getLatitude())
                .boundingBoxMaxLongitude(area.getMaxCoordinate().getLongitude())
        );
        // Without a focus area, the box is taken from northEast for the min fields and southWest
        // for the max fields.
        mapConfig.cameraFocusArea.ifNothing(() -> builder
                .boundingBoxMinLatitude(mapConfig.northEast.getLatitude())
                .boundingBoxMinLongitude(mapConfig.northEast.getLongitude())
                .boundingBoxMaxLatitude(mapConfig.southWest.getLatitude())
                .boundingBoxMaxLongitude(mapConfig.southWest.getLongitude())
        );
        return builder.build();
    }

}
