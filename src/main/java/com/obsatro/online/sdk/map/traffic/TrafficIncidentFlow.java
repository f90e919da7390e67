package com.obsatro.online.sdk.map.traffic;

import androidx.annotation.Keep;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p>
 *     <b>TrafficIncidentFlow</b><br>
 *     <p>
 *         Specific traffic incident.
 *     </p>
 *     <p>
 *         <br>There are additional optional data fields (the Optional in data model),
 *         <li> id            - an optional identifier of the incident
 *         <li> roadType      - a type of the road
 *         <li> geometry      - points consisting of latitude and longitude
 *         <li> isLeftHandTraffic - indicate if traffic flows on the left side of road or not.
 *         <li> magnitude     - an impact of traffic incident
 *         <li> roadCoverage  - road coverage
 *     </p>
 * </p>
 */

public class TrafficIncidentFlow extends BaseTrafficIncident implements Serializable {

    /**
     * List of LatLng points in the order added; among the class's own methods only
     * addCoordinatesToGeometry fills it.
     */
    public ArrayList<LatLng> geometry = new ArrayList<>();

    @Override
    public void accept(TrafficIncidentVisitor incidentsVisitor) {
        incidentsVisitor.visit(this);
    }

    /**
     * Adds a latitude and longitude coordinates for specific position on the road.
     * @param coordinates An LatLng value setting for position on road.
     */
    @Keep
    public void addCoordinatesToGeometry(LatLng coordinates) {
        geometry.add(coordinates);
    }

    /**
     * Getter for geometry.
     * @return An ImmutableList handling the geometry of incident.
     */
    public ImmutableList<LatLng> getGeometry() {
        // Copies on every call, so the returned list does not change on later adds. A null point
        // added earlier makes ImmutableList.copyOf throw NullPointerException.
        return ImmutableList.copyOf(geometry);
    }

}
