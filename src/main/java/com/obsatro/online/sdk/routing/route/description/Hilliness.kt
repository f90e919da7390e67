package com.obsatro.online.sdk.routing.route.description

import androidx.annotation.Keep

/**
 * Level of hilliness of the route.
 */
@Keep
public enum class Hilliness {
    /**
     * Enum compareTo follows declaration order, so UNDEFINED < LOW < NORMAL < HIGH.
     */
    UNDEFINED,
    LOW,
    NORMAL,
    HIGH
}
