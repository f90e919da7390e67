package com.obsatro.online.sdk.routing.route.description

import androidx.annotation.Keep

/**
 * Travel type specifies vehicle for which route will be calculated.
 */
@Keep
public enum class TravelMode {
    /**
     * UNKNOWN has ordinal 0 and OTHER has the last ordinal, 9.
     */
    UNKNOWN,
    CAR,
    TRUCK,
    TAXI,
    BUS,
    VAN,
    MOTORCYCLE,
    BICYCLE,
    PEDESTRIAN,
    OTHER
}
