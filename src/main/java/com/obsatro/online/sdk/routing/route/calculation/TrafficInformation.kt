package com.obsatro.online.sdk.routing.route.calculation

import androidx.annotation.Keep

/**
 * Specifies traffic information to be considered when calculation the route.
 */
@Keep
public enum class TrafficInformation {
    /**
     * NONE has ordinal 0 and ALL has ordinal 1; swapping them swaps ordinals.
     */
    NONE,
    ALL
}
