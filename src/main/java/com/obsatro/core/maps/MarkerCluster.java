package com.obsatro.core.maps;

import com.obsatro.online.sdk.common.location.LatLng;

import java.util.List;

/**
 * One cluster of markers, grouping ids of markers close to each other.
 */
public class MarkerCluster {
    /**
     * Fields are public and mutable. The list is stored as given, not copied, so later changes by
     * the caller show through getMarkerIds.
     */
    public int unclusterZoomDelta;
    public LatLng position;
    public List<Long> markerIds;

    public MarkerCluster(int unclusterZoomDelta, LatLng position, List<Long> markerIds) {
        this.unclusterZoomDelta = unclusterZoomDelta;
        this.position = position;
        this.markerIds = markerIds;
    }

    /**
     * Ids of markers contained in the cluster.
     *
     * @return markers ids in the cluster
     */
    public List<Long> getMarkerIds() {
        return markerIds;
    }

    /**
     * @return cluster position
     */
    public LatLng getPosition() {
        return position;
    }

    /**
     * Returns the zoom level difference between the current zoom
     * and the zoom that decomposes the cluster.
     *
     * @return Difference between cluster zoom and zoom of de-composition
     */
    public int getUnclusterZoomDelta() {
        return unclusterZoomDelta;
    }
}
