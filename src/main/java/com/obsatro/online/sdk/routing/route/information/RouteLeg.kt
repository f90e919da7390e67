package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.route.description.Summary
import java.io.Serializable
import java.util.ArrayList

/**
 * Representation of a route's leg.
 *
 * @property summary Summary information about a route leg.
 * @property points The geographical location of the route leg.
 */
@Keep
data class RouteLeg(
    val summary: Summary ,
    val points: List<LatLng> = ArrayList()
) : Serializable
