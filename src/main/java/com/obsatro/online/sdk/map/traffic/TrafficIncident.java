package com.obsatro.online.sdk.map.traffic;

/**
 * A traffic incident on the map: a cluster, a POI or a flow.
 */
public abstract class TrafficIncident {
    public abstract void accept(TrafficIncidentVisitor visitor);
}
