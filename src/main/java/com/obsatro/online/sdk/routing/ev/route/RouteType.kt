package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep

/**
 * This class represents the type of the planned route
 */
@Keep
public enum class RouteType {
    /**
     * Any route type other than the fastest.
     */
    OTHER,

    /**
     * The fastest route.
     */
    FASTEST
}
