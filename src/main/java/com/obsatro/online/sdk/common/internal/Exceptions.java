package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.UnsupportedStyleConfigurationException;
import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapTilesType;

/**
 * Map type controller of a map initialized with map styles: the legacy tiles and layers methods
 * are not supported there, and each one throws.
 */
public final class Exceptions implements MapTypeController {
    private static final String MESSAGE = "Initialized with map styles but used legacy styles method.";

    @Override
    public void setMapTilesType(MapTilesType mapTilesType) {
        throw new UnsupportedStyleConfigurationException(MESSAGE);
    }

    @Override
    public void setMapLayersType(MapLayersType mapLayersType) {
        throw new UnsupportedStyleConfigurationException(MESSAGE);
    }

    @Override
    public MapLayersType getMapLayersType() {
        throw new UnsupportedStyleConfigurationException(MESSAGE);
    }

    @Override
    public MapTilesType getMapTilesType() {
        throw new UnsupportedStyleConfigurationException(MESSAGE);
    }
}
