/*
 * Switches traffic flow tiles and incidents on and off, in raster or vector form with a chosen
 * flow style, and reports which of them are on. It is itself a map change and map tap listener. It
 * shows flow or incident balloons with views from the adapters set here, and tells the click
 * listeners set here about clicks. Being Persistable, it joins the map's state save and restore.
 */
package com.obsatro.online.sdk.map;

/**
 * Shows traffic balloons and reports clicks on traffic.
 */
public interface TrafficSettings extends Persistable, TomtomMapCallback.OnMapChangedListener, TomtomMapCallback.OnMapTapListener {

    /**
     * These plain turnOn methods take no raster or vector choice; the Raster and Vector variants
     * below name one.
     */
    void turnOnTrafficFlowTiles();

    void turnOnTrafficIncidents();

    void turnOnRasterTrafficFlowTiles();

    void turnOnRasterTrafficIncidents();

    void turnOnVectorTrafficFlowTiles();

    void turnOnVectorTrafficIncidents();

    void turnOnRasterTrafficFlowTiles(TrafficFlowType.RasterTrafficFlowType rasterFlowType);

    void turnOnVectorTrafficFlowTiles(TrafficFlowType.VectorTrafficFlowType flowType);

    /**
     * Covers both flow and incidents, each of which also has its own off switch below.
     */
    void turnOffTraffic();

    void turnOffTrafficFlowTiles();

    void turnOffTrafficIncidents();

    /**
     * Sets a pixel margin around the touched point.
     */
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

}
