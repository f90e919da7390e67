package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable
import java.util.Date

/**
 * No property has a default, so default kotlinx decoding fails when any key is absent, though each
 * may be null.
 */
@Serializable
data class ReadingPoint(
    @field:u05("_id") val id: String?,
    @field:u05("instantAmperage") var instantAmperage: Double?,
    @field:u05("instantPower") var instantPower: Double?,
    @field:u05("instantVoltage") var instantVoltage: Double?,
    @field:u05("readDate")
    @Serializable(with = px0::class)
    var readDate: Date?,
    @field:u05("totalPower") var totalPower: Double?,
    @field:u05("batteryCharged") var batteryCharged: Double?
) : JavaSerializable
