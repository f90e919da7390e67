/*
 * A click notification for one map overlay, held until a listener is supplied to apply. The type
 * code picks both the listener interface and the overlay cast: 0 for circle, 1 for polygon, and
 * any other value for polyline. A listener or overlay that does not match the code fails with
 * ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.map.Circle;
import com.obsatro.online.sdk.map.Overlay;
import com.obsatro.online.sdk.map.Polygon;
import com.obsatro.online.sdk.map.Polyline;
import com.obsatro.online.sdk.map.TomtomMapCallback;

public final class OverlayClickAction implements Block {
    public final int type;
    public final Overlay overlay;
    
    @Override
    public void apply(Object listener) {
        switch (type) {
            case 0:
                ((TomtomMapCallback.OnCircleClickListener) listener).onCircleClick((Circle) overlay);
                break;
            case 1:
                ((TomtomMapCallback.OnPolygonClickListener) listener).onPolygonClick((Polygon) overlay);
                break;
            default:
                ((TomtomMapCallback.OnPolylineClickListener) listener).onPolylineClick((Polyline) overlay);
                break;
        }
    }

    public OverlayClickAction(Overlay overlay, int type) {
        this.type = type;
        this.overlay = overlay;
    }
}
