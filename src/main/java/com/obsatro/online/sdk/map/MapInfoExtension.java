package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.location.LatLng;

/**
 * Tells where the map and the user are.
 */
public interface MapInfoExtension {
    Location getUserLocation();

    double getDefaultZoomLevel();

    LatLng getCenterOfMap();

    boolean isUserLocationInMapBoundingBox();
}
