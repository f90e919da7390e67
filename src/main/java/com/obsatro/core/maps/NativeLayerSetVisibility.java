package com.obsatro.core.maps;

/**
 * Exposed by ordinal through LayerSetConfigValue, so Original must stay 0 and the order must not
 * change.
 */
public enum NativeLayerSetVisibility {
    Original, // keep original settings
    Visible, // enable layerSets
    None // disable layerSets
}
