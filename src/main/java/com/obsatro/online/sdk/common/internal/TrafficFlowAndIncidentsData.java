package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.TrafficSettings;

/**
 * The map's traffic flow and incidents, bound to its traffic settings, as TomtomMap hands it out.
 */
public final class TrafficFlowAndIncidentsData {
    public final TrafficSettings trafficSettings;

    public TrafficFlowAndIncidentsData(TrafficSettings trafficSettings) {
        this.trafficSettings = trafficSettings;
    }
}
