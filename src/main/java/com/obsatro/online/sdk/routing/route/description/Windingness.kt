package com.obsatro.online.sdk.routing.route.description

import androidx.annotation.Keep

/**
 * Level of windingness of the route.
 */
@Keep
public enum class Windingness {
    /**
     * As with Hilliness, compareTo orders UNDEFINED below LOW, NORMAL and HIGH.
     */
    UNDEFINED,
    LOW,
    NORMAL,
    HIGH
}
