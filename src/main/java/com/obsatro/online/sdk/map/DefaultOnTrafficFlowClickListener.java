/*
 * Handles taps on traffic flow. An empty flow list closes any traffic balloon and returns false.
 * Otherwise every selected marker is deselected, a flow balloon opens at the tapped point, and the
 * method returns true.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;

import java.util.List;

@Keep
public class DefaultOnTrafficFlowClickListener implements OnTrafficFlowClickListener {

    private final TomtomMap tomtomMap;

    public DefaultOnTrafficFlowClickListener(TomtomMap tomtomMap) {
        this.tomtomMap = tomtomMap;
    }

    @Override
    public boolean onTrafficFlowClick(MapPoint point, List<TrafficFlow> flow) {

        if(flow.isEmpty()) {
            Logger4.LogTree.d("onTrafficFlowClick empty flow");
            tomtomMap.getTrafficSettings().dismissTrafficBalloon();
            return false;
        }

        for(Marker m : tomtomMap.getMarkerSettings().getSelectedMarker()) {
            m.deselect();
        }

        tomtomMap.getTrafficSettings().showTrafficFlowBalloon(point, new TrafficFlowMapBalloon(flow));
        return true;
    }
}
