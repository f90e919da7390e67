/*
 * Handles taps on traffic incidents. Each of the three callbacks first deselects every selected
 * marker and returns true. A cluster tap moves the camera to the tapped position one zoom level
 * higher and closes the balloon. A flow tap shows the incident balloon, or closes it when the list
 * is empty, and a POI tap shows it.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentCluster;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

import java.util.List;

@Keep
public class DefaultOnTrafficIncidentClickListener implements OnTrafficIncidentsClickListener {

    private final TomtomMap tomtomMap;

    public DefaultOnTrafficIncidentClickListener(TomtomMap tomtomMap) {
        this.tomtomMap = tomtomMap;
    }

    @Override
    public boolean onTrafficIncidentsClusterClick(
            MapPoint position,
            TrafficIncidentCluster trafficClusterElement) {

        disableAllMarkers();

        CameraPosition newCameraPosition = CameraPosition.builder()
                .focusPosition(position.getPosition())
                .zoom(countNewZoom(trafficClusterElement)
                ).build();

        tomtomMap.getUiSettings().setCameraPosition(newCameraPosition);

        tomtomMap.getTrafficSettings().dismissTrafficBalloon();
        return true;
    }

    private double countNewZoom(TrafficIncidentCluster trafficClusterElement) {

        double currentZoom = tomtomMap.getZoomLevel();
        // The result depends only on the current zoom: 12.0 becomes 13.0.
        return currentZoom + 1.0;
    }

    @Override
    public boolean onTrafficIncidentsFlowClick(
            MapPoint position,
            List<TrafficIncidentFlow> trafficFlowElement) {


        Logger4.LogTree.d("incidents flow %s", trafficFlowElement.size());

        disableAllMarkers();

        // An empty list closes any open traffic balloon; otherwise a balloon built from the flows
        // opens at the tapped position.
        if(trafficFlowElement.isEmpty()) {
            tomtomMap.getTrafficSettings().dismissTrafficBalloon();
        } else {
            tomtomMap.getTrafficSettings().showTrafficIncidentBalloon(
                    position, TrafficIncidentsMapBalloon.ofFlows(trafficFlowElement));
        }

        return true;
    }

    @Override
    public boolean onTrafficIncidentsPoiClick(
            MapPoint position,
            List<TrafficIncidentPoi> trafficPoiElement) {


        Logger4.LogTree.d("incidents poi %s", trafficPoiElement.size());

        disableAllMarkers();
        // There is no empty check here, so an empty POI list still goes to
        // showTrafficIncidentBalloon.
        tomtomMap.getTrafficSettings().showTrafficIncidentBalloon(position, TrafficIncidentsMapBalloon.ofPois(trafficPoiElement));
        return true;
    }

    private void disableAllMarkers() {

        // Only deselects: each marker returned by getSelectedMarker gets deselect, and nothing is
        // disabled or removed.
        for(Marker m : tomtomMap.getMarkerSettings().getSelectedMarker()) {
            m.deselect();
        }
    }
}
