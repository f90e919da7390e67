/*
 * Receives clicks on the three kinds of traffic incident feature: a cluster, incident flows, or
 * incident points of interest. Each method gets the tapped map point and returns whether it
 * handled the click.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.traffic.TrafficIncidentCluster;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

import java.util.List;

/**
 * Told of clicks on traffic incidents; returns whether it handled the click.
 */
public interface OnTrafficIncidentsClickListener {
    boolean onTrafficIncidentsClusterClick(MapPoint position, TrafficIncidentCluster cluster);

    boolean onTrafficIncidentsFlowClick(MapPoint position, List<TrafficIncidentFlow> flows);

    boolean onTrafficIncidentsPoiClick(MapPoint position, List<TrafficIncidentPoi> pois);
}
