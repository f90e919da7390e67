package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.route.description.Summary

import java.io.Serializable

/**
 * Object with full information about the path.
 *
 * @param legs     List of route legs.
 * @param sections List of route sections. Contains infomation about categorizing path depends of section type.
 * @param guidance Object wiht specific guidance information.
 * @param summary  Object witch short summary about trip information
 * @param tag      Custom identification tag for the route
 */
@Keep
data class FullRoute(
    val legs: List<RouteLeg>,
    val sections: List<RouteSection>,
    val guidance : RouteGuidance,
    val summary: Summary,
    var tag: String? = null) : Serializable {

    /**
     * List containing coordinates
     */
    fun getCoordinates(): List<LatLng> {
        // Builds a new list on every call, so changes made to the result never reach the legs. No
        // legs gives an empty list.
        val coordinates: MutableList<LatLng> = mutableListOf()
        // Points are appended leg by leg in order. Nothing is removed, so a point repeated where
        // one leg ends and the next begins appears twice.
        legs.forEach { coordinates.addAll(it.points) }
        return coordinates
    }
}
