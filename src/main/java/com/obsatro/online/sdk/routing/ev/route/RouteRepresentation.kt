package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep

/**
 * This class represents the form of the route geometries in the response of the route calculation service
 */
@Keep
public enum class RouteRepresentation {
    /**
     * No geometries.
     */
    NONE,

    /**
     * Geometries as a polyline.
     */
    POLYLINE,

    /**
     * Only the summary.
     */
    SUMMARY_ONLY
}
