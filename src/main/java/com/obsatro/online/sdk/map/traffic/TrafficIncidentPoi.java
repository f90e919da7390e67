package com.obsatro.online.sdk.map.traffic;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

/**
 * The {@code TrafficIncidentPoi} takes partially in displaying traffic incident clusters.
 * <pre>
 *   -- {@code id} - The identifier of the incident.
 *   -- {@code coordinates} - incident location.
 *   -- {@code description} - the text description of incident
 *   -- {@code delay} - delay of incident in seconds
 *   -- {@code magnitude} - the impact of incident, e.g. level of delays.
 *   -- {@code iconCategory} - the category of an icon. Used to display a correct icon of an incident
 *   -- {@code iconName} - the name of an incident icon.
 *   -- {@code clusterId} - the id of the cluster
 *   -- {@code poiType} - type of POI associated with the incident
 *</pre>
 *
 */
public class TrafficIncidentPoi  extends BaseTrafficIncident implements Serializable {

    /**
     * These fields add to BaseTrafficIncident's own. heading is not in the class description list
     * but is read and set like the rest, and all start as the shared empty Optional.
     */
    public Optional<Integer> clusterId = EmptyOptional.INSTANCE;
    public Optional<Integer> delay = EmptyOptional.INSTANCE;
    public Optional<String> description = EmptyOptional.INSTANCE;
    public Optional<String> poiType = EmptyOptional.INSTANCE;
    public Optional<Double> heading = EmptyOptional.INSTANCE;
    public Optional<Integer> iconCategory = EmptyOptional.INSTANCE;
    public Optional<String> iconName = EmptyOptional.INSTANCE;
    public Optional<LatLng> coordinates = EmptyOptional.INSTANCE;

    @Override
    public void accept(TrafficIncidentVisitor incidentsVisitor) {
        // Passes this as TrafficIncidentPoi, so the visitor's overload for POIs is chosen at
        // compile time.
        incidentsVisitor.visit(this);
    }

    /**
     * Getter for clusterId.
     * @return An Optional cluster id as integer.
     */
    public Optional<Integer> getClusterId() {
        return clusterId;
    }

    /**
     * Getter for coordinates.
     * @return An Optional coordinates as LatLng.
     */
    public Optional<LatLng> getCoordinates() {
        return coordinates;
    }

    /**
     * Getter for delay.
     * @return An Optional delay as int value of incident in seconds.
     */
    public Optional<Integer> getDelay() {
        return delay;
    }

    /**
     * Getter for heading.
     * @return An Optional heading of incident.
     */
    public Optional<Double> getHeading() {
        return heading;
    }

    /**
     * Getter for description.
     * @return An Optional handling the textual description of the incident.
     */
    public Optional<String> getDescription() {
        return description;
    }

    /**
     * Getter for iconCategory.
     * @return An Optional handling the icon category code.
     */
    public Optional<Integer> getIconCategory() {
        return iconCategory;
    }

    /**
     * Getter for iconName. Used to display a correct version of the icon.
     * @return An Optional handling the icon name.
     */
    public Optional<String> getIconName() {
        return iconName;
    }

    /**
     * Getter for poiType. Type of POI that is associated with the incident.
     * @return An Optional handling the POI type.
     */
    public Optional<String> getPoiType() {
        return poiType;
    }

    /**
     * Setter for clusterId.
     * @param clusterId An int value setting incident cluster id.
     */
    @Keep
    private void setClusterId(int clusterId) {
        // setClusterId, setCoordinates and setIconName are private while the other setters are
        // public. The private ones are never called in this class and are reached only by name,
        // which @Keep preserves.
        this.clusterId = Optional.of(clusterId);
    }

    /**
     * Setter for coordinates.
     * @param coordinates A LatLng value setting coordinates of incident.
     */
    @Keep
    private void setCoordinates(LatLng coordinates) {
        this.coordinates = Optional.of(coordinates);
    }

    /**
     * Setter for delay.
     * @param delay An int value setting delay in seconds caused by incident.
     */
    @Keep
    public void setDelay(int delay) {
        // Seconds, per the getter; the int is stored as given with no range check.
        this.delay = Optional.of(delay);
    }

    /**
     * Setter for description.
     * @param description An String value setting description of incident.
     */
    @Keep
    public void setDescription(String description) {
       this.description = Optional.of(description);
    }

    /**
     * Setter for heading.
     * @param heading A double value setting heading of incident.
     */
    @Keep
    public void setHeading(double heading) {
        // Stored unchanged; the double is not normalized here.
        this.heading = Optional.of(heading);
    }

    /**
     * Setter for iconCategory.
     * @param iconCategory An int value setting incident icon category.
     */
    @Keep
    public void setIconCategory(int iconCategory) {
        this.iconCategory = Optional.of(iconCategory);
    }

    /**
     * Setter for iconName.
     * @param iconName An String value setting incident icon name.
     */
    @Keep
    private void setIconName(String iconName) {
        this.iconName = Optional.of(iconName);
    }

    /**
     * Setter for poiType.
     * @param poiType An String value setting type of POI that is associated with the incident.
     */
    @Keep
    public void setPoiType(String poiType) {
        // Optional.of replaces the field; a setter can only fill it, never clear it back to empty.
        this.poiType = Optional.of(poiType);
    }

}
