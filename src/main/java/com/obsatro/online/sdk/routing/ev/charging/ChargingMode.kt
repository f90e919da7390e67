/*
 * Groups charging connections with a charging curve given as a list of support points.
 */
package com.obsatro.online.sdk.routing.ev.charging

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChargingMode(

    val chargingConnections: List<ChargingConnection>,

    val chargingCurve: List<ChargingCurveSupportPoint>

) : Serializable
