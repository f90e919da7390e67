/*
 * Defines the charging-place and charging-session records as parsed from JSON, with each property
 * bound to its JSON key through Gson's SerializedName. The classes are also marked for
 * kotlinx.serialization and java.io.Serializable, so instances can travel through either
 * mechanism. Session is nested inside ActivePlace but no ActivePlace property refers to it.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Private properties cannot be read outside the class, yet Gson still fills them and they still
 * count in the data-class equals, hashCode and toString. listChargers is a var, so its list can be
 * replaced after parsing.
 */
@Serializable
data class ActivePlace(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("createUserId")
    private val createUserId: String?,
    @SerializedName("createdAt")
    private val createdAt: String?,
    @SerializedName("imageContent")
    val imageContent: String?,
    @SerializedName("listChargers")
    var listChargers: List<Charger>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("updatedAt")
    private val updatedAt: String?
):java.io.Serializable {
    /**
     * Gson fills these fields reflectively, so a missing key leaves the non-null Int and Double
     * fields at zero, not absent.
     */
    @Serializable
    data class Session(
        @SerializedName("__v")
        private val __v: Int,
        @SerializedName("_id")
        private val _id: String?,
        @SerializedName("batteryCharged")
        private val batteryCharged: Double,
        @SerializedName("bookingId")
        private val bookingId: String?,
        @SerializedName("command")
        private val command: String?,
        @SerializedName("createdAt")
        private val createdAt: String?,
        @SerializedName("estimatedPrice")
        val estimatedPrice: Double,
        @SerializedName("evId")
        val evId: String?,
        @SerializedName("feedBack")
        private val feedBack: List<FeedBack>?,
        @SerializedName("idTag")
        val idTag: String?,
        @SerializedName("readingPoints")
        val readingPoints: List<ReadingPoint>?,
        @SerializedName("sessionId")
        val sessionId: String?,
        @SerializedName("sessionPrice")
        private val sessionPrice: Double,
        @SerializedName("startDate")
        private val startDate: String?,
        @SerializedName("status")
        private val status: String?,
        @SerializedName("timeCharged")
        val timeCharged: Double?,
        @SerializedName("totalPower")
        val totalPower: Double,
        @SerializedName("updatedAt")
        private val updatedAt: String?,
        @SerializedName("userId")
        private val userId: String?
    ):java.io.Serializable
}
