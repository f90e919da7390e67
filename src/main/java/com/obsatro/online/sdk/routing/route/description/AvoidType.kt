/*
 * Lists NONE and seven road features a route may avoid; @Keep protects them from shrinking.
 */
package com.obsatro.online.sdk.routing.route.description

import androidx.annotation.Keep

/**
 * Avoid type.
 */
@Keep
public enum class AvoidType {
    NONE,
    TOLL_ROADS,
    MOTORWAYS,
    FERRIES,
    UNPAVED_ROADS,
    CAR_POOLS,
    ALREADY_USED_ROADS,
    BORDER_CROSSINGS
}
