package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger;
import com.obsatro.online.sdk.map.model.MapLayersType;

/**
 * {@link MapLayers} class allows to manage a set of predefined layers which are added to the map.
 */
@Keep
public class MapLayers {

    /**
     * Each method passes exactly one MapLayersType to uiSettings; no method combines types.
     */
    private final UiSettings uiSettings;

    public MapLayers(UiSettings uiSettings) {
        this.uiSettings = uiSettings;
    }

    /**
     * Turns off all map layers.
     */
    public void turnOff() {
        Logger.LOG.v("turnOff()");
        // NONE is how the layers are turned off; no separate off switch exists.
        uiSettings.setMapLayersType(MapLayersType.NONE);
    }

    /**
     * Turns on the basic map layer.
     */
    public void turnOnBasic() {
        Logger.LOG.v("turnOnBasic()");
        uiSettings.setMapLayersType(MapLayersType.BASIC);
    }

    /**
     * Turns on the hybrid map layer.
     */
    public void turnOnHybrid() {
        Logger.LOG.v("turnOnHybrid()");
        uiSettings.setMapLayersType(MapLayersType.HYBRID);
    }

    /**
     * Turns on the labels map layer.
     */
    public void turnOnLabels() {
        Logger.LOG.v("turnOnLabels()");
        uiSettings.setMapLayersType(MapLayersType.LABELS);
    }

}
