/*
 * Supplier that reports one of two traffic-layer flags of a native map view, chosen by kind when
 * it is constructed.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.functional.Supplier;

public final class MapToggleCommand implements Supplier {
    public final int kind;
    public final NativeMapView mapView;

    public MapToggleCommand(NativeMapView mapView, int i) {
        this.kind = i;
        this.mapView = mapView;
    }

    @Override
    public final Object get() {
        // Kind 0 returns the traffic-flow flag. Any other kind returns the traffic-incidents flag.
        switch (this.kind) {
            case 0:
                return mapView.isTrafficFlowVectorEnabled();
            default:
                return mapView.isTrafficIncidentsVectorEnabled();
        }
    }
}
