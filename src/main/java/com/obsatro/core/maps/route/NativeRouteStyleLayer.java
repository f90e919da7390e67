/*
 * Declares setters for one route style layer, taking width, color, LineCapType, LineJoinType and a
 * list of dash lengths.
 */
package com.obsatro.core.maps.route;

import java.util.List;

public class NativeRouteStyleLayer {
    public void setWidth(Float width) {

    }

    public void setColor(Integer color) {

    }

    public void setLineCapType(LineCapType lineCapType) {

    }

    public void setLineJoinType(LineJoinType lineJoinType) {

    }

    public void setDashArray(List<Float> dashArray) {

    }
}
