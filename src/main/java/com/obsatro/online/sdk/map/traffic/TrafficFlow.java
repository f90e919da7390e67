package com.obsatro.online.sdk.map.traffic;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

import java.io.Serializable;

/**
 * <p>
 *     <b>TrafficFlow</b><br>
 *     Specific traffic level across the road.
 *
 *     <br/>TrafficFlow consists of:
 *     <li> roadType:                 A type of the road.
 *     <li> isTollRoad:               A boolean value which indicate if road has toll road
 *     <li> trafficLevel:             Traffic level on modelled segment.
 *     <li> roadCoverage:             road coverage
 *     <li> travelMode:               travel mode
 * </p>
 */

public class TrafficFlow implements Serializable {

    /**
     * All fields start as the shared empty Optional; only the setters below fill them, and the
     * getters return the field objects themselves.
     */
    public Optional<Boolean> isTollRoad = EmptyOptional.INSTANCE;
    public Optional<String> roadType = EmptyOptional.INSTANCE;
    public Optional<Double> trafficLevel = EmptyOptional.INSTANCE;
    public Optional<String> trafficRoadCoverage = EmptyOptional.INSTANCE;
    public Optional<String> travelMode = EmptyOptional.INSTANCE;

    /**
     * A boolean value which indicate if road has toll road.
     * @return true if is toll road, false otherwise
     */
    public Optional<Boolean> getIsTollRoad() {
        return isTollRoad;
    }

    /**
     * A type of the road.
     * @return road type
     */
    public Optional<String> getRoadType() {
        return roadType;
    }

    /**
     * Traffic status on modelled segment.
     * @return traffic level
     */
    public Optional<Double> getTrafficLevel() {
        return trafficLevel;
    }

    /**
     * Road coverage.
     * @return road coverage
     */
    public Optional<String> getTrafficRoadCoverage() {
        return trafficRoadCoverage;
    }

    /**
     * Type of travelling for this flow.
     * @return travel mode
     */
    public Optional<String> getTravelMode() {
        return travelMode;
    }

    @Keep
    public void setIsTollRoad(boolean isTollRoad) {
        // @Keep keeps these setters and their names through code shrinking. A setter can only fill
        // a field; none returns it to empty.
        this.isTollRoad = Optional.of(isTollRoad);
    }

    @Keep
    public void setRoadType(String roadType) {
        this.roadType = Optional.of(roadType);
    }

    @Keep
    public void setTrafficLevel(double trafficLevel) {
        this.trafficLevel = Optional.of(trafficLevel);
    }

    @Keep
    public void setTrafficRoadCoverage(String trafficRoadCoverage) {
        this.trafficRoadCoverage = Optional.of(trafficRoadCoverage);
    }

    @Keep
    public void setTravelMode(String travelMode) {
        this.travelMode = Optional.of(travelMode);
    }

}
