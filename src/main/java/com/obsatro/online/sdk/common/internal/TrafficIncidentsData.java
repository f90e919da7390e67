package com.obsatro.online.sdk.common.internal;

import com.obsatro.online.sdk.map.TrafficSettings;

/**
 * The map's traffic incidents, bound to its traffic settings, as TomtomMap hands it out.
 */
public final class TrafficIncidentsData {
    public final TrafficSettings trafficSettings;

    public TrafficIncidentsData(TrafficSettings trafficSettings) {
        this.trafficSettings = trafficSettings;
    }
}
