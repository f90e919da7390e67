/*
 * Adds and removes click listeners for circles, polygons and polylines, the three overlay shapes.
 */
package com.obsatro.online.sdk.map;

/**
 * Registers listeners of clicks on circles, polygons and polylines.
 */
public interface OverlaysCallbackExtension {
    void addOnCircleClickListener(TomtomMapCallback.OnCircleClickListener onCircleClickListener);

    void removeOnCircleClickListener(TomtomMapCallback.OnCircleClickListener onCircleClickListener);

    /**
     * Each plural remove method drops every click listener of that shape at once, not only a
     * single listener.
     */
    void removeOnCircleClickListeners();

    void addOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener onPolygonClickListener);

    void removeOnPolygonClickListener(TomtomMapCallback.OnPolygonClickListener onPolygonClickListener);

    void removeOnPolygonClickListeners();

    void addOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener onPolylineClickListener);

    void removeOnPolylineClickListener(TomtomMapCallback.OnPolylineClickListener onPolylineClickListener);

    void removeOnPolylineClickListeners();
}
