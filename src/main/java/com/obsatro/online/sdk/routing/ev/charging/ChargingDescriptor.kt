package com.obsatro.online.sdk.routing.ev.charging

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Electric vehicle routing details related to EV charging.
 */
@Keep
data class ChargingDescriptor(

    val minChargeAtDestinationInkWh: Double,

    val minChargeAtChargingStopsInkWh: Double,

    val chargingModes: List<ChargingMode>
) : Serializable
