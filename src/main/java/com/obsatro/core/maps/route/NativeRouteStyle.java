/*
 * Ordered list of route style layers handed to native code; the list constructor copies its input,
 * so later edits to the caller's list are not seen.
 */
package com.obsatro.core.maps.route;

import java.util.ArrayList;
import java.util.List;

public class NativeRouteStyle {
    public final ArrayList layers;

    public NativeRouteStyle() {
        this.layers = new ArrayList();
    }

    public NativeRouteStyle(final List<NativeRouteStyleLayer> layers) {
        this.layers = new ArrayList(layers);
    }

    public boolean addLayer(final NativeRouteStyleLayer layer) {
        return this.layers.add(layer);
    }
}
