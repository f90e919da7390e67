/*
 * Holds one driver record as sent over JSON, with every field nullable so that missing keys decode
 * to null. Gson reads the keys named in SerializedName, while kotlinx.serialization ignores that
 * annotation and would use the property names.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Gson fills paymentBy from the key spelled paymenteBy, so that string must match the payload.
 */
@Serializable
data class Driver(
    @field:SerializedName("_id")
    var id: String?,
    @field:SerializedName("totalEvs")
    var totalEvs: Int?,
    @field:SerializedName("groupId")
    val groupId: String?,
    @field:SerializedName("admin")
    val admin: Boolean?,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("paymenteBy")
    var paymentBy: String?,
    @field:SerializedName("period")
    var period: Period?,
    @field:SerializedName("userId")
    var userId: String?,
    @field:SerializedName("driverId")
    var driverId: String?,
    @field:SerializedName("imageContent")
    var imageContent: String?
) : java.io.Serializable {
    /**
     * kotlinx.serialization converts both dates through DateSerializer, but Gson does not read
     * that annotation.
     */
    @Serializable
    data class PeriodStartEnd(
        @field:SerializedName("stopDate")
        @Serializable(with = DateSerializer::class)
        var stopDate: Date?,
        @field:SerializedName("startDate")
        @Serializable(with = DateSerializer::class)
        var startDate: Date?
    ) : java.io.Serializable
}
