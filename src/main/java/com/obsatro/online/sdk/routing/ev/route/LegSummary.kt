package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.ev.charging.ChargingInformationAtEndOfLeg
import java.io.Serializable

/**
 * This class represents the summary info for this leg of the route
 */
@Keep
public data class LegSummary(val chargingInformationAtEndOfLeg: ChargingInformationAtEndOfLeg?, val summary: Summary) : Serializable
