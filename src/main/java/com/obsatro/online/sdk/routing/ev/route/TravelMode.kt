package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep

/**
 * This class represents the type of the travel mode for the request of calculate route.
 */
@Keep
public enum class TravelMode {

    /**
     * Other travel mode
     */
    OTHER,

    /**
     * Car travel mode
     */
    CAR
}
