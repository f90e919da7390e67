/*
 * Sets out the marker-management contract: it joins the marker and callback extensions with
 * persistence, map-changed and map-tap listening, so one object can be registered for map events.
 * It adds selection, default icon, clustering, moving and zoom-to-markers operations.
 */
package com.obsatro.online.sdk.map

import com.obsatro.online.sdk.common.location.LatLng

internal interface MarkerSettings : MarkerExtension, MarkersCallbackExtension, Persistable,
    TomtomMapCallback.OnMapChangedListener, TomtomMapCallback.OnMapTapListener {

    var markerBalloonViewAdapter: BalloonViewAdapter<out MarkerBalloon, Marker>?

    fun getDefaultOnMapDragListener(): TomtomMapCallback.OnMapDragListener

    fun areMarkersActive(): Boolean

    fun getSelectedMarker(): Collection<Marker>

    fun moveMarker(marker: Marker, geoPoint: LatLng)

    fun setDefaultBehaviorWhenSelected(onMarkerSelectedListener: OnMarkerSelectedListener)

    fun setDefaultIconWhenNotDefinedByUser(iconForMarkers: Icon)

    fun setMarkersClustering(clusteringEnabled: Boolean)

    /**
     * Overload that also takes a minimum and maximum zoom for clustering.
     */
    fun setMarkersClustering(isClusteringEnabled: Boolean, minZoom: Int, maxZoom: Int)

    fun updateMarkerIcon(marker: Marker, iconForMarkers: Icon)

    fun zoomToMarkers(newAllMarkers: List<out Marker>)

}
