package com.obsatro.online.sdk.map.traffic;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;

/**
 * The {@code TrafficIncidentCluster} takes part in displaying traffic incident clusters.
 * <p>
 * There are additional optional data fields (the {@code Optional} in data model),
 * </p>
 * <pre>
 *   -- {@code clusterId} - the id of the cluster
 *   -- {@code description} - the text description of incident
 *   -- {@code iconCategory} - the category of an icon. Used to display a correct icon of an incident
 *   -- {@code iconName} - the name of an incident icon.
 *   -- {@code coordinates} - incident location.
 *</pre>
 *
 */
public class TrafficIncidentCluster extends TrafficIncident implements Serializable {

    /**
     * Extends TrafficIncident directly, so it has none of BaseTrafficIncident's id, magnitude or
     * road fields. Every field starts as the shared empty Optional.
     */
    public Optional<Integer> clusterId = EmptyOptional.INSTANCE;
    public Optional<String> description = EmptyOptional.INSTANCE;
    public Optional<Integer> iconCategory = EmptyOptional.INSTANCE;
    public Optional<String> iconName = EmptyOptional.INSTANCE;
    public Optional<LatLng> coordinates = EmptyOptional.INSTANCE;

    @Override
    public void accept(TrafficIncidentVisitor incidentsVisitor) {
        // Passes this as TrafficIncidentCluster, so the visitor's overload for clusters is chosen
        // at compile time.
        incidentsVisitor.visit(this);
    }

    /**
     * Getter for cluster id.
     * @return An Optional handling the cluster id as integer.
     */
    public Optional<Integer> getClusterId() {
        return clusterId;
    }

    /**
     * Getter for coordinates.
     * @return An Optional handling the coordinates of incident.
     */
    public Optional<LatLng> getCoordinates() {
        return coordinates;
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
     * Getter for iconName.
     * @return An Optional handling the icon name.
     */
    public Optional<String> getIconName() {
        return iconName;
    }


    /**
     * Setter for clusterId.
     * @param clusterId An int value setting incident cluster id.
     */
    @Keep
    private void setClusterId(int clusterId) {
        // These setters are private and never called in this class, so @Keep is what keeps them
        // through shrinking. They are reachable only by name, not from other Java code.
        this.clusterId = Optional.of(clusterId);
    }

    /**
     * Setter for coordinates.
     * @param coordinates A LatLng value setting incident coordinates.
     */
    @Keep
    private void setCoordinates(LatLng coordinates) {
        // Optional.of replaces the field; a setter can only fill it, never clear it back to empty.
        this.coordinates = Optional.of(coordinates);
    }

    /**
     * Setter for description.
     * @param description An String value setting incident description.
     */
    @Keep
    private void setDescription(String description) {
        this.description = Optional.of(description);
    }

    /**
     * Setter for iconCategory.
     * @param iconCategory An int value setting incident icon category.
     */
    @Keep
    private void setIconCategory(int iconCategory) {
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

}
