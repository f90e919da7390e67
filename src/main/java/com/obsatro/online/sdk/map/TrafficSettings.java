package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.map.traffic.TrafficIncident;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentCluster;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

/**
 * Shows traffic balloons and reports clicks on traffic.
 */
public interface TrafficSettings extends Persistable, TomtomMapCallback.OnMapChangedListener, TomtomMapCallback.OnMapTapListener {
    void apply(TrafficIncident incident);

    boolean handle(TrafficIncidentCollector incidentCollector, OnTrafficIncidentsClickListener clickListener, MapPoint displayWrapper);

    boolean canHandle(TrafficIncidentCollector incidentCollector);

    void turnOnTrafficFlowTiles();

    void turnOnTrafficIncidents();

    void turnOnRasterTrafficFlowTiles();

    void turnOnRasterTrafficIncidents();

    void turnOnVectorTrafficIncidents();

    void turnOnRasterTrafficFlowTiles(TrafficFlowType.RasterTrafficFlowType rasterFlowType);

    void turnOffTraffic();

    void turnOffTrafficFlowTiles();

    void turnOffTrafficIncidents();

    void setMarginAroundTouchedPointPx(int marginPx);

    void setTrafficFlowBalloonViewAdapter(MapBalloonViewAdapter<TrafficFlowMapBalloon> trafficFlowBalloonViewAdapter);

    boolean isTrafficFlowEnabled();

    boolean isTrafficIncidentsEnabled();

    boolean isTrafficRasterFlowEnabled();

    boolean isTrafficVectorFlowEnabled();

    void setTrafficIncidentsBalloonViewAdapter(MapBalloonViewAdapter<TrafficIncidentsMapBalloon> trafficIncidentsBalloonViewAdapter);

    void setOnTrafficFlowClickListener(OnTrafficFlowClickListener listener);

    void setOnTrafficIncidentsClickListener(OnTrafficIncidentsClickListener listener);

    TrafficFlowType.VectorTrafficFlowType getTrafficVectorFlowStyle();

    TrafficFlowType.RasterTrafficFlowType getTrafficRasterFlowStyle();

    void dismissTrafficBalloon();

    void showTrafficFlowBalloon(MapPoint point, TrafficFlowMapBalloon mapBalloon);

    void showTrafficIncidentBalloon(MapPoint point, TrafficIncidentsMapBalloon mapBalloon);

    void visit(TrafficIncidentCluster trafficIncidentCluster);

    void visit(TrafficIncidentPoi trafficIncidentPoi);

    void visit(TrafficIncidentFlow trafficIncidentFlow);
}
