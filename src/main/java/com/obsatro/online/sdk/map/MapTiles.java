package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.map.model.MapTilesType;

/**
 * Deprecated wrapper that forwards tile switching to the given UiSettings.
 */
@Deprecated
@Keep
public class MapTiles {

    private final UiSettings uiSettings;

    public MapTiles(final UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * allows to turn off the map tiles.
     */
    @Deprecated
    public void turnOff() {
        // Each call logs, then replaces the current tile type.
        Logger4.instance.v("turnOff()", new Object[0]);
        uiSettings.setMapTilesType(MapTilesType.NONE);
    }

    /**
     * allows to turn on Raster maptiles.
     */
    @Deprecated
    public void turnOnRaster() {
        Logger4.instance.v("turnOnRaster()", new Object[0]);
        uiSettings.setMapTilesType(MapTilesType.RASTER);
    }

    /**
     * allows to turn on vector maptiles.
     */
    @Deprecated
    public void turnOnVector() {
        Logger4.instance.v("turnOnVector()", new Object[0]);
        uiSettings.setMapTilesType(MapTilesType.VECTOR);
    }
}
