/*
 * Pairs a charging facility type with the plug type it offers, as a serializable value.
 */
package com.obsatro.online.sdk.routing.ev.charging

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ChargingConnection(

    val facilityType: FacilityType,
    val plugType: PlugType
) : Serializable
