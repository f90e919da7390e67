/*
 * Declares deprecated getters and setters for the map layers type and tiles type;
 * MapViewController extends this package-private interface, so its implementations must still
 * provide them.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapTilesType;

@Keep
@Deprecated
interface MapViewLayersController {

    @Deprecated
    void setMapLayersType(MapLayersType mapLayersType);

    @Deprecated
    MapLayersType getMapLayersType();

    @Deprecated
    void setMapTilesType(MapTilesType mapTilesType);

    @Deprecated
    MapTilesType getMapTilesType();
}
