package com.obsatro.online.sdk.map.model;

import androidx.annotation.Keep;

/**
 * An enum that represents a type of traffic incidents tile set for the Map.
 */
@Deprecated
@Keep
public enum TrafficIncidentsTilesType {

    /**
     * The constants carry no string value; their names are their only representation.
     */
    VECTOR,
    RASTER
}
