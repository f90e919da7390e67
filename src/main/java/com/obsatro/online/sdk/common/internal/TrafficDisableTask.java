package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Try;

/**
 * Turns off the bundled style's traffic flow (kind 0) or traffic incidents (kind 1), raster and
 * vector both, and answers true.
 */
public final class TrafficDisableTask implements Try.CheckedSupplier<Boolean> {
    public final NativeTrafficMapControl control;
    public final int kind;

    public TrafficDisableTask(NativeTrafficMapControl control, int kind) {
        this.control = control;
        this.kind = kind;
    }

    @Override
    public Boolean get() {
        if (kind == 0) {
            control.mapView.turnOffTrafficFlowRaster();
            control.mapView.turnOffTrafficFlowVector();
        } else {
            control.mapView.turnOffTrafficIncidentsRaster();
            control.mapView.turnOffTrafficIncidentsVector();
        }
        return true;
    }
}
