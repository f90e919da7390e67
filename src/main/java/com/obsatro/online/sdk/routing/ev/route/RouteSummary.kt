package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep
import java.io.Serializable

/**
 * This class represents the summary info for the entire route
 */

@Keep
public data class RouteSummary(
    val totalChargingTime: Int?,
    val summary: Summary
) : Serializable
