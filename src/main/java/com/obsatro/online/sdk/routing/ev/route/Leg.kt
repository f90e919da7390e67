package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng
import java.io.Serializable

/**
 * This class represents a leg of the route: its summary and its points.
 */
@Keep
public data class Leg(val legSummary: LegSummary?, public val points: List<LatLng>) : Serializable
