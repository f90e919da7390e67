package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.functional.Try;

/**
 * Reads whether the vector traffic flow (kind 0) or traffic incidents (kind 1) layer is on.
 */
public final class TrafficVectorSupplier implements Try.CheckedSupplier<Boolean> {
    public final NativeMapView nativeMapView;
    public final int kind;

    public TrafficVectorSupplier(NativeMapView nativeMapView, int kind) {
        this.nativeMapView = nativeMapView;
        this.kind = kind;
    }

    @Override
    public Boolean get() {
        return kind == 0 ? nativeMapView.isTrafficFlowVectorEnabled() : nativeMapView.isTrafficIncidentsVectorEnabled();
    }
}
