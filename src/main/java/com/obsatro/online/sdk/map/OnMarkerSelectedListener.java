package com.obsatro.online.sdk.map;

/**
 * Told when a marker is selected or deselected.
 */
public interface OnMarkerSelectedListener {
    void onMarkerSelected(Marker marker);

    void onMarkerDeselected(Marker marker);
}
