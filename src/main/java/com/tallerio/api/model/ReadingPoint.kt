/*
 * Holds one electrical reading with amperage, voltage, power, total power and battery charge, each
 * nullable, stamped with a read date.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable
import java.util.Date

/**
 * Gson reads the SerializedName keys, such as _id for id, while kotlinx.serialization uses
 * property names and converts readDate through DateSerializer.
 */
@Serializable
data class ReadingPoint(
    @field:SerializedName("_id") val id: String?,
    @field:SerializedName("instantAmperage") var instantAmperage: Double?,
    @field:SerializedName("instantPower") var instantPower: Double?,
    @field:SerializedName("instantVoltage") var instantVoltage: Double?,
    @field:SerializedName("readDate")
    @Serializable(with = DateSerializer::class)
    var readDate: Date?,
    @field:SerializedName("totalPower") var totalPower: Double?,
    @field:SerializedName("batteryCharged") var batteryCharged: Double?
) : JavaSerializable
