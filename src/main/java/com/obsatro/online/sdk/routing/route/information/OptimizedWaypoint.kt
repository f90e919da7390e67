package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Contains information about optimized order of waypoints.
 *
 * @property providedIndex The index of the waypoint as provided in the request.
 * @property optimizedIndex The index of the waypoint as in the response.
 */
@Keep
data class OptimizedWaypoint(
    val providedIndex: Int,
    val optimizedIndex: Int
) : Serializable
