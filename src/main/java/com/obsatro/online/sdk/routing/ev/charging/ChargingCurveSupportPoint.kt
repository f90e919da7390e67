/*
 * One charging-curve point, pairing a charge in kWh with an integer charge time.
 */
package com.obsatro.online.sdk.routing.ev.charging

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChargingCurveSupportPoint(

    val chargeInkWh: Double,

    val timeToCharge: Int
) : Serializable
