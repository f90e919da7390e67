package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.TrafficSettings;

/**
 * The map's traffic flow, bound to its traffic settings, as TomtomMap hands it out.
 */
public final class TrafficFlowData {
    public final TrafficSettings trafficSettings;

    public TrafficFlowData(TrafficSettings trafficSettings) {
        this.trafficSettings = trafficSettings;
    }
}
