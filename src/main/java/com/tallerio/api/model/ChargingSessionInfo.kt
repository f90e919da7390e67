/*
 * Holds one charging session as read from and written to JSON, with its identifiers, prices,
 * energy and time figures, dates, status, feedback, reading points and kilometre data. Each
 * property carries a Gson key mapping and also takes part in kotlinx.serialization, so either
 * library can build or write it under the same keys. The two date fields go through DateSerializer
 * under kotlinx.serialization. The nested list property has this same type, so one session can
 * carry others inside it. Java serialization is also supported, so the whole object graph can be
 * written as bytes.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only start and stop dates, status codes, total power and the kilometre fields are var and can
 * change after creation; hasInvoice is the only non-null property and falls back to false.
 */
@Serializable
data class ChargingSessionInfo(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("batteryCharged")
    val batteryCharged: Double?,
    @SerializedName("chargerType")
    val chargerType: String?,
    @SerializedName("command")
    val command: String?,
    @SerializedName("estimatedPrice")
    val estimatedPrice: Double?,
    @SerializedName("evId")
    val evId: String?,
    @SerializedName("feedBack")
    val feedBack: List<FeedBack>?,
    @SerializedName("finalPrice")
    val finalPrice: Double?,
    @SerializedName("hwId")
    val hwId: String?,
    @SerializedName("plugId")
    val plugId: String?,
    @SerializedName("rating")
    val rating: Double?,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("readingPoints")
    val readingPoints: List<ReadingPoint>?,
    @SerializedName("sessionPrice")
    val sessionPrice: Double?,
    @SerializedName("startDate")
    @Serializable(with = DateSerializer::class)
    var startDate: Date?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("statusCode")
    var statusCode: String?,
    @SerializedName("stopDate")
    @Serializable(with = DateSerializer::class)
    var stopDate: Date?,
    @SerializedName("timeCharged")
    val timeCharged: Double?,
    @SerializedName("totalPower")
    var totalPower: Double?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("address")
    val address: Address?,
    @SerializedName("idTag")
    val idTag: String?,
    @SerializedName("list")
    val list: List<ChargingSessionInfo>?,
    @SerializedName("CO2Saved")
    val CO2Saved: Double? = null,
    @SerializedName("cdrId")
    val cdrId: String? = null,
    @SerializedName("invoiceId")
    val invoiceId: String? = null,
    @SerializedName("costDetails")
    val costDetails: CostDetails? = null,
    @SerializedName("hasInvoice")
    val hasInvoice: Boolean = false,
    @SerializedName("acceptKMs")
    var acceptKMs: Boolean?,
    @SerializedName("evKms")
    var evKms: EvKms?,
    @SerializedName("updateKMs")
    var updateKMs: Boolean?
) : java.io.Serializable {

    // A plain class, not a data class, so equals and hashCode compare identity rather than
    // contents. It implements java.io.Serializable because Java serialization of a session that
    // holds a non-serializable costDetails value would throw NotSerializableException.
    @Serializable
    class CostDetails(
        @SerializedName("activationFee")
        val activationFee: Double?,
        @SerializedName("parkingDuringCharging")
        val parkingDuringCharging: Double?,
        @SerializedName("parkingAmount")
        val parkingAmount: Double?,
        @SerializedName("timeCharged")
        val timeCharged: Double?,
        @SerializedName("totalTime")
        val totalTime: Double?,
        @SerializedName("totalPower")
        val totalPower: Double?,
        @SerializedName("costDuringCharge")
        val costDuringCharge: Double?
    ) : java.io.Serializable
}
