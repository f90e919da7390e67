package com.obsatro.online.sdk.common.internal;

import android.location.Location;

import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.CameraPosition;
import com.obsatro.online.sdk.map.TomtomMap;

/**
 * Centers the map on a location: kind 0 also turns the map north up, kind 1 keeps its bearing.
 */
public final class CenterOnLocationAction implements Block<Location> {
    public final TomtomMap map;
    public final int kind;

    public CenterOnLocationAction(TomtomMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void apply(Location location) {
        final CameraPosition.CameraPositionBuilder builder =
            CameraPosition.builder().focusPosition(new LatLng(location));
        if (kind == 0) {
            builder.bearing(0.0);
        }
        map.centerOn(builder.build());
    }
}
