/*
 * Lists the eleven kinds of section that a route response can name; @Keep stops the shrinker from
 * renaming or removing these constants.
 */
package com.obsatro.online.sdk.routing.route.calculation

import androidx.annotation.Keep

/**
 * Section types in route response.
 */
@Keep
public enum class SectionType {
    UNDEFINED,
    CAR_TRAIN,
    COUNTRY,
    FERRY,
    MOTORWAY,
    PEDESTRIAN,
    TOLL_ROAD,
    TOLL_VIGNETTE,
    TRAFFIC,
    TRAVEL_MODE,
    TUNNEL
}
