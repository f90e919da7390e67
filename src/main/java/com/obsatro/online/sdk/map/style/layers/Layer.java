/*
 * Describes a style layer backed by a native object: its source and source layer, its zoom range,
 * its visibility and its filter, which is also native-backed.
 */
package com.obsatro.online.sdk.map.style.layers;

import com.obsatro.online.sdk.map.style.expression.Expression;

/**
 * A layer of the map style.
 */
public interface Layer {
    String getId();

    String getSourceId();

    void setSourceLayer(String sourceLayer);

    String getSourceLayer();

    void setMinZoom(float minZoom);

    void setMaxZoom(float maxZoom);

    float getMinZoom();

    float getMaxZoom();

    void setVisibility(Visibility visibility);

    Visibility getVisibility();

    void setFilter(Expression filter);

    void resetFilter();

    long getNativeHandle();

    /**
     * Frees the native object behind getNativeHandle.
     */
    void dispose();
}
