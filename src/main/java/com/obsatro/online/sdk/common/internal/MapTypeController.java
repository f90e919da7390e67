package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapTilesType;

/**
 * Sets and reads the map's tiles type (vector, raster) and layers type (basic, hybrid, labels).
 */
public interface MapTypeController {
    void setMapTilesType(MapTilesType mapTilesType);

    void setMapLayersType(MapLayersType mapLayersType);

    MapLayersType getMapLayersType();

    MapTilesType getMapTilesType();
}
