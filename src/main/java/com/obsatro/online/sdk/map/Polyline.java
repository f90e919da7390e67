package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;
import java.util.List;

/**
 * A polyline drawn on the map.
 */
public interface Polyline extends Overlay {
    List<LatLng> getCoordinates();

    float getWidth();
}
