package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.traffic.TrafficFlow;

import java.util.List;

/**
 * Told of clicks on traffic flow; returns whether it handled the click.
 */
public interface OnTrafficFlowClickListener {
    boolean onTrafficFlowClick(MapPoint point, List<TrafficFlow> flows);
}
