/*
 * Lists the two route representation choices, kept intact through shrinking by @Keep.
 */
package com.obsatro.online.sdk.routing.route.calculation

import androidx.annotation.Keep

/**
 * Route representation types.
 */
@Keep
public enum class RouteRepresentation {
    NONE,
    POLYLINE
}
