package com.obsatro.online.sdk.map.traffic;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;

/**
 * <p> There are additional optional data fields (the {@code Optional} in data model),</p>
 * <pre>
 *   -- {@code id} - an optional Id of the incident
 *   -- {@code roadType} - a type of the road
 *   -- {@code isLeftHandTraffic} -  Indicates if traffic flows on the left
 *   -- {@code magnitude} - the impact of incident
 *   -- {@code roadCoverage} - road coverage
 *</pre>
 *
 */
public abstract class BaseTrafficIncident extends TrafficIncident {

    /**
     * Every field starts as the shared EmptyOptional.INSTANCE, so an absent value is the same
     * object in all incidents.
     */
    public Optional<Long> id = EmptyOptional.INSTANCE;
    public Optional<String> roadType = EmptyOptional.INSTANCE;
    public Optional<Boolean> isLeftHandTraffic = EmptyOptional.INSTANCE;
    public Optional<Integer> magnitude = EmptyOptional.INSTANCE;
    public Optional<String> trafficRoadCoverage = EmptyOptional.INSTANCE;

    /**
     * Getter for incident id.
     * @deprecated
     * @return An Optional incident ID as long.
     */
    @Deprecated
    public Optional<Long> getId() {
        // Returns the public field itself; assigning to id directly bypasses setId.
        return id;
    }

    /**
     * Indicates if traffic flows on the left.
     * @return true if is left hand traffic, false otherwise
     */
    public Optional<Boolean> getIsLeftHandTraffic() {
        return isLeftHandTraffic;
    }

    /**
     * Magnitude of delay.
     * @return delay magnitude
     */
    public Optional<Integer> getMagnitude() {
        return magnitude;
    }

    /**
     * Type of the road.
     * @return road type
     */
    public Optional<String> getRoadType() {
        return roadType;
    }

    /**
     * Road coverage.
     * @return road coverage
     */
    public Optional<String> getTrafficRoadCoverage() {
        return trafficRoadCoverage;
    }

    @Keep
    public void setId(long id) {
        // @Keep holds these setters and their names through code shrinking. Each wraps its
        // argument with Optional.of, replacing any earlier value.
        this.id = Optional.of(id);
    }

    @Keep
    public void setIsLeftHandTraffic(boolean isLeftHandTraffic) {
        this.isLeftHandTraffic = Optional.of(isLeftHandTraffic);
    }

    @Keep
    public void setMagnitude(int magnitude) {
        this.magnitude = Optional.of(magnitude);
    }

    @Keep
    public void setRoadType(String roadType) {
        this.roadType = Optional.of(roadType);
    }

    @Keep
    public void setTrafficRoadCoverage(String trafficRoadCoverage) {
        this.trafficRoadCoverage = Optional.of(trafficRoadCoverage);
    }
}
