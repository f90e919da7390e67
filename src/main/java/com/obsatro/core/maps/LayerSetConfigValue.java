/*
 * Pairs a layer set and a source id with an initial visibility, exposing both enums as ordinals:
 * RasterHybridMain yields 2, Visible yields 1; a null enum makes its getter throw
 * NullPointerException.
 */
package com.obsatro.core.maps;

public class LayerSetConfigValue {
    private NativeLayerSet layerSet;
    private String sourceId;
    private NativeLayerSetVisibility initialVisibility;

    public LayerSetConfigValue(final NativeLayerSet layerSet, final String sourceId, final NativeLayerSetVisibility initialVisibility) {
        this.layerSet = layerSet;
        this.sourceId = sourceId;
        this.initialVisibility = initialVisibility;
    }

    public int getInitialVisibilityAsInt() {
        return initialVisibility.ordinal();
    }

    public int getLayerSetAsInt() {
        return layerSet.ordinal();
    }
}
