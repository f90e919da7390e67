package com.obsatro.online.sdk.map;

import com.obsatro.online.sdk.common.location.LatLng;
import java.util.List;

/**
 * A route drawn on the map.
 */
public interface Route {
    List<LatLng> getCoordinates();

    long getId();

    Object getTag();
}
