/*
 * Serializable record of a selected traffic item: the point that was selected, one of the two
 * balloon kinds, and the balloon's class name as the selected type.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

@Keep
public class TrafficSelectedState implements Serializable {

    private static final long serialVersionUID = -8900499307473761355L;
    /**
     * The public fields can be written directly, which bypasses the constructors.
     */
    public TrafficFlowMapBalloon flowMapBalloon;
    public TrafficIncidentsMapBalloon incidentsMapBalloon;
    public LatLng selectedTrafficPoint;
    public String selectedType;


    /**
     * Leaves every field null.
     */
    public TrafficSelectedState() {
    }


    /**
     * The marker and balloon must be non-null because both are dereferenced. selectedType is the
     * runtime class name, so a subclass of the balloon records its own name.
     */
    public TrafficSelectedState(MapPoint marker, TrafficFlowMapBalloon startMapBalloon) {
        selectedTrafficPoint = marker.getPosition();
        flowMapBalloon = startMapBalloon;
        selectedType = startMapBalloon.getClass().getName();
    }

    /**
     * Same as the flow constructor, but it fills incidentsMapBalloon and leaves flowMapBalloon
     * null.
     */
    public TrafficSelectedState(MapPoint marker, TrafficIncidentsMapBalloon endMapBalloon) {
        selectedTrafficPoint = marker.getPosition();
        incidentsMapBalloon = endMapBalloon;
        selectedType = endMapBalloon.getClass().getName();
    }


    public TrafficFlowMapBalloon getFlowMapBalloon() {
        return flowMapBalloon;
    }

    public TrafficIncidentsMapBalloon getIncidentsMapBalloon() {
        return incidentsMapBalloon;
    }

    public LatLng getSelectedTrafficPoint() {
        return selectedTrafficPoint;
    }

    public String getSelectedType() {
        return selectedType;
    }

    /**
     * The setters leave selectedType unchanged. Only the constructors set it.
     */
    public void setFlowMapBalloon(TrafficFlowMapBalloon startMapBalloon) {
        flowMapBalloon = startMapBalloon;
    }

    public void setIncidentsMapBalloon(TrafficIncidentsMapBalloon endMapBalloon) {
        incidentsMapBalloon = endMapBalloon;
    }

    public void setSelectedTrafficPoint(LatLng selectedTrafficPoint) {
        this.selectedTrafficPoint = selectedTrafficPoint;
    }
}
