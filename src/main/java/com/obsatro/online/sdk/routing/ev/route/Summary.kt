package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep
import java.io.Serializable

/**
 * This class represents the summary info for this leg or the entire route
 */
@Keep
public data class Summary(
    val lengthInMeters: Int?,
    val travelTime: Int?,
    val trafficDelay: Int?,
    val departureTime: String?,
    val arrivalTime: String?,
    val batteryConsumptionInkWh: Double?,
    val remainingChargeAtArrivalInkWh: Double?
) : Serializable
