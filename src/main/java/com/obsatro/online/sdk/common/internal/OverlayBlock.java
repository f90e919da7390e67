/*
 * Turns one tapped overlay into calls on the manager's listener collection for its kind. Because
 * kind is fixed at construction, each instance serves one overlay type.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.map.Circle;
import com.obsatro.online.sdk.map.Overlay;
import com.obsatro.online.sdk.map.OverlayManager;
import com.obsatro.online.sdk.map.Polygon;
import com.obsatro.online.sdk.map.Polyline;

/**
 * Tells the overlay manager's click listeners of a tapped overlay: kind 0 a circle, 1 a polygon,
 * 2 a polyline.
 */
public final class OverlayBlock implements Block<Overlay> {
    public final OverlayManager manager;
    public final int kind;

    public OverlayBlock(OverlayManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void apply(Overlay overlay) {
        switch (kind) {
            case 0:
                // The overlay is cast to the class for this kind without a check, so an overlay of
                // another type throws ClassCastException.
                manager.circleClickListeners.doOnEachCallback(listener -> listener.onCircleClick((Circle) overlay));
                break;
            case 1:
                manager.polygonClickListeners.doOnEachCallback(listener -> listener.onPolygonClick((Polygon) overlay));
                break;
            // Any kind other than 0 or 1 goes to the polyline listeners, not only 2.
            default:
                manager.polylineClickListeners.doOnEachCallback(listener -> listener.onPolylineClick((Polyline) overlay));
                break;
        }
    }
}
