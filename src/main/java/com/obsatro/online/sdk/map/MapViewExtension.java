/*
 * Declares view-mode switching among 2D, 2.5D and 3D with a 2D check, access to tile and layer
 * settings, and traffic switched off or shown as flow, incidents or both.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.TrafficFlowAndIncidentsData;
import com.obsatro.online.sdk.common.internal.TrafficFlowData;
import com.obsatro.online.sdk.common.internal.TrafficIncidentsData;

public interface MapViewExtension {

    void set2DMode();

    void set25DMode();

    void set3DMode();

    boolean is2D();

    MapTiles tiles();

    MapLayers layers();

    void trafficOff();

    TrafficFlowData trafficFlow();

    TrafficIncidentsData trafficIncidents();

    TrafficFlowAndIncidentsData trafficFlowAndIncidents();
}
