/*
 * Charging stop at a leg's end: the park, target charge and time are nullable, while connections
 * default to an empty list.
 */
package com.obsatro.online.sdk.routing.ev.charging

import androidx.annotation.Keep
import java.io.Serializable
import java.util.UUID

@Keep
data class ChargingInformationAtEndOfLeg(

    val chargingParkUuid: UUID?,

    val targetChargeInkWh: Double?,

    val chargingTime: Int?,

    val chargingConnections: List<ChargingConnection> = ArrayList()

) : Serializable
