package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.map.model.TrafficFlowTilesType;
import com.obsatro.online.sdk.map.model.TrafficIncidentsTilesType;

/**
 * Turns the map's traffic flow and incidents layers on and off: on the bundled style's tiles
 * (NativeTrafficMapControl) or on a map style's layer sets (MapViewDisplayWrapper).
 */
public interface TrafficTilesController {
    void setTrafficIncidentsTilesType(TrafficIncidentsTilesType type);

    boolean isTrafficFlowTilesType(TrafficFlowTilesType type);

    void setTrafficFlowTilesType(TrafficFlowTilesType type, String style);

    String getTrafficFlowStyle();

    String getTrafficIncidentsStyle();

    Try<Boolean> hideTrafficFlow();

    Try<Boolean> showTrafficIncidents();

    Try<Boolean> hideTrafficIncidents();

    Try<Boolean> showTrafficFlow();

    boolean isTrafficFlowVisible();

    boolean isTrafficIncidentsVisible();
}
