package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

/**
 * An enumerator that represents a type of traffic flow tile set for the Map.
 */
@Deprecated
@Keep
public enum TrafficFlowTilesType {
    /**
     * The constants carry no string value; their names are their only representation.
     */
    VECTOR,
    RASTER
}
