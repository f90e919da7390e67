/*
 * Model types for a CEME record and its tariff plans, read from JSON by field name. Gson uses the
 * SerializedName keys, and kotlinx serialization, which ignores those annotations, uses the
 * property names. Each record nests a Plans bundle holding a Plan, Schedule, Tar and CEME image,
 * and those in turn hold Tariff and ScheduleX lists. A Ceme can be built from a Plans alone
 * through the secondary constructor, and toContract turns the tariffInfo of a given Ceme into a
 * Contract.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * All fields are nullable, so a missing JSON key leaves null rather than failing. createdAt is
 * parsed to a Date by DateSerializer, while updatedAt stays a raw String.
 */
@Serializable
data class Ceme(
    @SerializedName("CEME")
    val CEME: String?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("createdAt")
    @Serializable(with = DateSerializer::class)
    var createdAt: Date?,
    @SerializedName("fontCardBlack")
    val fontCardBlack: Boolean?,
    @SerializedName("imageCEME")
    val imageCEME: String?,
    @SerializedName("imageCard")
    val imageCard: String?,
    @SerializedName("listPlans")
    val listPlans: List<Plans>?,
    @SerializedName("order")
    val order: Int?,
    @SerializedName("updatedAt")
    val updatedAt: String?,
    @SerializedName("tariffInfo")
     var tariffInfo: Plans?
):java.io.Serializable {
    // Holds only the tariff info and the image of its CEME
    constructor(tariffInfo: Plans) : this(
        null, null, null, null,
        tariffInfo.ceme?.image, null, null, null, null, tariffInfo
    )

    /**
     * tariffRoamingInfo defaults to null and is a mutable list, so roaming entries can be set or
     * added after parsing.
     */
    @Serializable
    data class Plans(
        @SerializedName("plan")
        val plan: Plan?,
        @SerializedName("schedule")
        val schedule: Schedule?,
        @SerializedName("tar")
        val tar: Tar?,
        @SerializedName("CEME")
        val ceme: CEME_X?,
        @SerializedName("tariffRoamingInfo")
        var tariffRoamingInfo: MutableList<Contract.TariffRoamingInfo>? = null
    ):java.io.Serializable

    /**
     * Under kotlinx serialization this field is read from the key image, not imageCEME, because
     * only Gson reads the SerializedName key.
     */
    @Serializable
    data class CEME_X(
        @SerializedName("imageCEME")
        val image: String?,

    ):java.io.Serializable

    /**
     * Both dates here go through DateSerializer, unlike Schedule, where only createdAt does.
     */
    @Serializable
    data class Plan(
        @SerializedName("CEME")
        val CEME: String?,
        @SerializedName("__v")
        val __v: String?,
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("createdAt")
        @Serializable(with = DateSerializer::class)
        var createdAt: Date?,
        @SerializedName("cycleType")
        val cycleType: String?,
        @SerializedName("planName")
        val planName: String?,
        @SerializedName("tariff")
        val tariff: List<Tariff>?,
        @SerializedName("tariffType")
        val tariffType: String?,
        @SerializedName("updatedAt")
        @Serializable(with = DateSerializer::class)
        var updatedAt: Date?,
        @SerializedName("activationFee")
        val activationFee: Amount?,
        @SerializedName("activationFeeAdHoc")
        val activationFeeAdHoc: Amount?,

    ):java.io.Serializable {
        /**
         * Returns _id under the getter name getId. The property's own getter is get_id, so the two
         * names do not clash.
         */
        fun getId() = _id
    }

    /**
     * The schedules list holds one ScheduleX entry per period, season and weekday rule.
     */
    @Serializable
    data class Schedule(
        @SerializedName("__v")
        val __v: String?,
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("createdAt")
        @Serializable(with = DateSerializer::class)
        var createdAt: Date?,
        @SerializedName("cycleType")
        val cycleType: String?,
        @SerializedName("schedules")
        val schedules: List<ScheduleX>?,
        @SerializedName("tariffType")
        val tariffType: String?,
        @SerializedName("updatedAt")
        val updatedAt: String?
    ):java.io.Serializable

    /**
     * Price is a Double and power is a String, so any number-style use of power needs parsing by
     * the caller.
     */
    @Serializable
    data class Tariff(
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("power")
        val power: String?,
        @SerializedName("price")
        val price: Double?,
        @SerializedName("tariffType")
        val tariffType: String?,
        @SerializedName("uom")
        val uom: String?,
        @SerializedName("voltageLevel")
        val voltageLevel: String?
    ):java.io.Serializable

    /**
     * The id property reads the _id key.
     */
    @Serializable
    data class Tar(
        @SerializedName("_id")
        val id: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("tariff")
        val tariff: List<Tariff>?,
        @SerializedName("tariffType")
        val tariffType: String?
    ):java.io.Serializable

    @Serializable
    data class ScheduleX(
        @SerializedName("_id")
        val _id: String?,
        @SerializedName("period")
        val period: String?,
        @SerializedName("season")
        val season: String?,
        @SerializedName("tariffType")
        val tariffType: String?,
        @SerializedName("weekDays")
        val weekDays: String?
    ):java.io.Serializable

    /**
     * Reads only the ceme argument, not this instance. A null argument passes null for both the
     * tariff info and the roaming info.
     */
    fun toContract(ceme: Ceme?):Contract{
        return Contract(ceme?.tariffInfo,ceme?.tariffInfo?.tariffRoamingInfo)
    }
}
