/*
 * Forwards each location update to the map's GPS position indicator, passing the position,
 * bearing, accuracy and timestamp taken from that one Location.
 */
package com.obsatro.online.sdk.common.internal;

import android.location.Location;

import com.obsatro.online.sdk.common.func.FuncUtils;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.TomtomMap;

public final class MapLocationListener implements LocationUpdateListener {
    public final TomtomMap map;

    public MapLocationListener(TomtomMap tomtomMap) {
        // Reading the static field triggers initialization of Preconditions2.
        int initTrigger = Preconditions2.initTrigger;
        this.map = tomtomMap;
    }

    @Override
    public final void onLocationChanged(Location location) {
        FuncUtils.apply(this.map.getGpsPositionIndicator(), indicator -> {
            // The indicator gets its new values first and is shown afterwards, on every update.
            indicator.setLocation(new LatLng(location), location.getBearing(), location.getAccuracy(), location.getTime());
            indicator.show();
        });
    }
}
