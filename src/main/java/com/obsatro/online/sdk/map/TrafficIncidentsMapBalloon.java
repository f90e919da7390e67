/*
 * Carries either a list of traffic flows or a list of traffic POIs for a map balloon. Each factory
 * fills one list and leaves the other null, and isPois tells a consumer which one to read.
 */
package com.obsatro.online.sdk.map;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to customize display incidents balloon.
 */
@Keep
public class TrafficIncidentsMapBalloon extends BaseMarkerBalloon {

    /**
     * Fixes the Java serialization version, so changing it stops earlier serialized instances from
     * being read.
     */
    private static final long serialVersionUID = 5345690093636216031L;

    private List<TrafficIncidentFlow> flows;
    private List<TrafficIncidentPoi> pois;

    /**
     * Copies the caller's list, so later changes to it do not reach the balloon. A null list
     * throws NullPointerException from the ArrayList constructor.
     */
    public static TrafficIncidentsMapBalloon ofFlows(List<TrafficIncidentFlow> flows) {
        TrafficIncidentsMapBalloon balloon = new TrafficIncidentsMapBalloon();
        balloon.flows = new ArrayList<>(flows);
        return balloon;
    }

    /**
     * Copies the list like ofFlows. Here flows stays null.
     */
    public static TrafficIncidentsMapBalloon ofPois(List<TrafficIncidentPoi> pois) {
        TrafficIncidentsMapBalloon balloon = new TrafficIncidentsMapBalloon();
        balloon.pois = new ArrayList<>(pois);
        return balloon;
    }

    /**
     * Returns flows for a balloon
     *
     * @return - List<TrafficIncidentFlow>
     */
    public List<TrafficIncidentFlow> getFlows() {
        // Returns the internal list itself, not a copy. It is null for a balloon created with
        // ofPois.
        return flows;
    }

    /**
     * Returns pois for a balloon
     *
     * @return - List<TrafficIncidentPoi>
     */
    public List<TrafficIncidentPoi> getPois() {
        return pois;
    }

    public boolean isPois() {
        return pois != null && !pois.isEmpty();
    }

}
