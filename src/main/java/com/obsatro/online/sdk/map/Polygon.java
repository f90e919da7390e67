package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;
import java.util.List;

/**
 * A polygon drawn on the map.
 */
public interface Polygon extends Overlay {
    List<LatLng> getCoordinates();

    int getOutlineColor();
}
