package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.traffic.TrafficFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * Balloon holding traffic flow data for a point on the map.
 */

@Keep
public class TrafficFlowMapBalloon extends BaseMarkerBalloon {

    private static final long serialVersionUID = -5708486972297272042L;
    private final List<TrafficFlow> list;

    /**
     * Creates {@link TrafficFlowMapBalloon}.
     *
     * @param trafficFlowList list with traffic data.
     */
    public TrafficFlowMapBalloon(List<TrafficFlow> trafficFlowList) {
        // The input is copied, so later changes to the caller's list do not reach the balloon. A
        // null list throws.
        list = new ArrayList<>(trafficFlowList);
    }

    /**
     * Returns list of traffic flow
     *
     * @return list of traffic flow
     */
    public List<TrafficFlow> getList() {
        // This returns the internal list itself, so changes made through it alter this balloon.
        return list;
    }
}
