package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.location.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * Adds, removes and finds markers on the map. Markers can be removed by instance, id or tag, or
 * all at once.
 */
public interface MarkerExtension {
    /**
     * Adds a marker.
     *
     * @param markerBuilder the builder describing the marker properties.
     *
     */
    Marker addMarker(MarkerBuilder markerBuilder);

    /**
     * Removes given Marker instance from the map.
     *
     * @param marker Marker instance to remove from the map.
     *
     */
    void removeMarker(Marker marker);


    /**
     * Removes a marker that has the given id
     * @param markerId the id of the marker to be removed
     *
     */
    void removeMarkerByID(long markerId);

    /**
     * Removes a marker that has the given tag
     * @param markerTag the tag of the marker to be removed
     *
     */
    void removeMarkerByTag(Serializable markerTag);

    /**
     * Removes all markers from the map.
     */
    void removeMarkers();

    /**
     * Zooms so all markers are displayed.
     */
    void zoomToAllMarkers();

    List<Marker> getMarkers();

    /**
     * The find methods return Optional, so a missing marker comes back empty rather than null.
     */
    Optional<Marker> findMarkerByID(long markerId);

    Optional<Marker> findMarkerByPosition(LatLng position);

    Optional<Marker> findMarkerByTag(Serializable markerTag);
}
