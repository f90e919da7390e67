package com.obsatro.core.maps;

/**
 * The POI layer source that the renderer shows: the basic one or the rich one.
 */
public enum NativePoiLayerSource {
    BASIC,
    RICH
}
