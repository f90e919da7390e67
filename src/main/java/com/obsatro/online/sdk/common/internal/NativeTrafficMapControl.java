/*
 * Controls traffic tiles on a NativeMapView through its legacy style calls. Each call logs, then
 * branches on tile type: RASTER goes to the raster method, and every other value goes to the
 * vector one. The two map-style show methods throw instead. Visibility is reported when either the
 * vector or the raster layer is on. The two hide methods wrap a TrafficDisableTask in a Try and
 * differ only in the number they pass: 0 for flow, 1 for incidents.
 */
package com.obsatro.online.sdk.common.internal;

import com.obsatro.core.maps.NativeMapView;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.map.UnsupportedStyleConfigurationException;
import com.obsatro.online.sdk.map.model.TrafficFlowTilesType;
import com.obsatro.online.sdk.map.model.TrafficIncidentsTilesType;

public final class NativeTrafficMapControl implements TrafficTilesController {
    
    public final NativeMapView mapView;
    
    public NativeTrafficMapControl(NativeMapView nativeMapView) {
        this.mapView = nativeMapView;
    }

    @Override
    public final Try<Boolean> hideTrafficFlow() {
        Logger4.LogTree.v("setTrafficFlowDisabled()", new Object[0]);
        // 0 marks the flow variant of the task.
        return Try.of(new TrafficDisableTask(this, 0));
    }

    @Override
    public final Try<Boolean> hideTrafficIncidents() {
        Logger4.LogTree.v("setTrafficIncidentsDisabled()", new Object[0]);
        // 1 marks the incidents variant of the task.
        return Try.of(new TrafficDisableTask(this, 1));
    }

    @Override
    public final void setTrafficIncidentsTilesType(TrafficIncidentsTilesType type) {
        Logger4.LogTree.v("setTrafficIncidentsEnabled(type = " + type + ')', new Object[0]);
        // Any type other than RASTER, VECTOR included, turns on vector incidents; a null type
        // throws NullPointerException from the switch.
        switch (type) {
            default:
                this.mapView.turnOnTrafficIncidentsVector();
                break;
            case RASTER:
                this.mapView.turnOnTrafficIncidentsRaster();
        }

    }

    @Override
    public final boolean isTrafficFlowTilesType(TrafficFlowTilesType type) {
        Logger4.LogTree.v("isTrafficFlowEnabled(type = " + type + ')', new Object[0]);
        // Any type but RASTER reports the vector flow state.
        switch (type) {
            case RASTER:
                return this.mapView.isTrafficFlowRasterEnabled();
            default:
                return this.mapView.isTrafficFlowVectorEnabled();
        }
    }

    @Override
    public final void setTrafficFlowTilesType(TrafficFlowTilesType type, String style) {
        Logger4.LogTree.v("setTrafficFlowEnabled(type = " + type + ", style = " + style + ')', new Object[0]);
        // The style string is passed unchanged to whichever flow layer is turned on.
        switch (type) {
            default:
                this.mapView.turnOnTrafficFlowVector(style);
                break;
            case RASTER:
                this.mapView.turnOnTrafficFlowRaster(style);
        }

    }

    /**
     * Takes a TrafficFlowTilesType even though it checks incidents; isTrafficIncidentsVisible
     * calls it with each type.
     */
    public final boolean isTrafficIncidentsEnabledFor(TrafficFlowTilesType type) {
        Logger4.LogTree.v("isTrafficIncidentsEnabled(type = " + type + ')', new Object[0]);
        switch (type) {
            case RASTER:
                return this.mapView.isTrafficIncidentsRasterEnabled();
            default:
                return this.mapView.isTrafficIncidentsVectorEnabled();
        }
    }

    @Override
    public final boolean isTrafficIncidentsVisible() {
        // Short-circuits, so the raster state is read only when vector incidents are off.
        return this.isTrafficIncidentsEnabledFor(TrafficFlowTilesType.VECTOR) || this.isTrafficIncidentsEnabledFor(TrafficFlowTilesType.RASTER);
    }

    @Override
    public final Try<Boolean> showTrafficFlow() {
        // This control supports only the legacy methods, so this call always throws.
        throw new UnsupportedStyleConfigurationException("Initialized with legacy styles but used map styles method.");
    }

    @Override
    public final Try<Boolean> showTrafficIncidents() {
        // Throws for the same reason as showTrafficFlow.
        throw new UnsupportedStyleConfigurationException("Initialized with legacy styles but used map styles method.");
    }

    @Override
    public final boolean isTrafficFlowVisible() {
        // True when either flow layer is on, and the vector layer is checked first.
        return this.isTrafficFlowTilesType(TrafficFlowTilesType.VECTOR) || this.isTrafficFlowTilesType(TrafficFlowTilesType.RASTER);
    }

    @Override
    public final String getTrafficFlowStyle() {
        // Returns only the vector flow style; the raster style is not consulted.
        return this.mapView.getTrafficVectorFlowStyle();
    }

    /**
     * The native view keeps no incidents style: this getter gives the raster flow style, which
     * TrafficBalloonController.getTrafficRasterFlowStyle reads.
     */
    @Override
    public final String getTrafficIncidentsStyle() {
        return this.mapView.getTrafficRasterFlowStyle();
    }
}
