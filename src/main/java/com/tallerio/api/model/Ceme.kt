package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every nested type implements java.io.Serializable too, which Java serialization of a Ceme needs
 * for any non-null field it holds.
 */
@Serializable
data class Ceme(
    @u05("CEME")
    val CEME: String?,
    @u05("_id")
    val id: String?,
    @u05("createdAt")
    @Serializable(with = px0::class)
    var createdAt: Date?,
    @u05("fontCardBlack")
    val fontCardBlack: Boolean?,
    @u05("imageCEME")
    val imageCEME: String?,
    @u05("imageCard")
    val imageCard: String?,
    @u05("listPlans")
    val listPlans: List<Plans>?,
    @u05("order")
    val order: Int?,
    @u05("updatedAt")
    val updatedAt: String?,
    @u05("tariffInfo")
     var tariffInfo: Plans?
):java.io.Serializable {
    // Holds only the tariff info and the image of its CEME
    constructor(tariffInfo: Plans) : this(
        null, null, null, null,
        tariffInfo.ceme?.image, null, null, null, null, tariffInfo
    )

    /**
     * Only tariffRoamingInfo has a default, so it is the one field that can be left out when
     * constructing; it is a mutable var and list.
     */
    @Serializable
    data class Plans(
        @u05("plan")
        val plan: Plan?,
        @u05("schedule")
        val schedule: Schedule?,
        @u05("tar")
        val tar: Tar?,
        @u05("CEME")
        val ceme: CEME_X?,
        @u05("tariffRoamingInfo")
        var tariffRoamingInfo: MutableList<Contract.TariffRoamingInfo>? = null
    ):java.io.Serializable

    /**
     * Carries only the CEME image; the secondary constructor of Ceme copies it into imageCEME.
     */
    @Serializable
    data class CEME_X(
        @u05("imageCEME")
        val image: String?,

    ):java.io.Serializable

    /**
     * createdAt and updatedAt are both Dates read through px0 here, while Ceme and Schedule keep
     * updatedAt as a plain String.
     */
    @Serializable
    data class Plan(
        @u05("CEME")
        val CEME: String?,
        @u05("__v")
        val __v: String?,
        @u05("_id")
        val _id: String?,
        @u05("country")
        val country: String?,
        @u05("createdAt")
        @Serializable(with = px0::class)
        var createdAt: Date?,
        @u05("cycleType")
        val cycleType: String?,
        @u05("planName")
        val planName: String?,
        @u05("tariff")
        val tariff: List<Tariff>?,
        @u05("tariffType")
        val tariffType: String?,
        @u05("updatedAt")
        @Serializable(with = px0::class)
        var updatedAt: Date?,
        @u05("activationFee")
        val activationFee: Amount?,
        @u05("activationFeeAdHoc")
        val activationFeeAdHoc: Amount?,

    ):java.io.Serializable {
        /**
         * Exposes _id under the name getId.
         */
        fun getId() = _id
    }

    @Serializable
    data class Schedule(
        @u05("__v")
        val __v: String?,
        @u05("_id")
        val _id: String?,
        @u05("country")
        val country: String?,
        @u05("createdAt")
        @Serializable(with = px0::class)
        var createdAt: Date?,
        @u05("cycleType")
        val cycleType: String?,
        @u05("schedules")
        val schedules: List<ScheduleX>?,
        @u05("tariffType")
        val tariffType: String?,
        @u05("updatedAt")
        val updatedAt: String?
    ):java.io.Serializable

    @Serializable
    data class Tariff(
        @u05("_id")
        val _id: String?,
        @u05("power")
        val power: String?,
        @u05("price")
        val price: Double?,
        @u05("tariffType")
        val tariffType: String?,
        @u05("uom")
        val uom: String?,
        @u05("voltageLevel")
        val voltageLevel: String?
    ):java.io.Serializable

    @Serializable
    data class Tar(
        @u05("_id")
        val id: String?,
        @u05("country")
        val country: String?,
        @u05("tariff")
        val tariff: List<Tariff>?,
        @u05("tariffType")
        val tariffType: String?
    ):java.io.Serializable

    @Serializable
    data class ScheduleX(
        @u05("_id")
        val _id: String?,
        @u05("period")
        val period: String?,
        @u05("season")
        val season: String?,
        @u05("tariffType")
        val tariffType: String?,
        @u05("weekDays")
        val weekDays: String?
    ):java.io.Serializable

    /**
     * Builds the contract from the argument, not from this instance; a null argument gives a
     * Contract with both values null.
     */
    fun toContract(ceme: Ceme?):Contract{
        return Contract(ceme?.tariffInfo,ceme?.tariffInfo?.tariffRoamingInfo)
    }
}
