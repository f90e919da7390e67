/*
 * Holds one charging session record as read from JSON, with a nested price split into excluding
 * and including VAT amounts. Gson reads the keys named in SerializedName, while
 * kotlinx.serialization goes by the property names, so the two libraries expect different keys.
 */
package com.tallerio.api.model.insight

import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.api.model.Ev
import com.tallerio.api.model.EvKms
import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every field is nullable. Only startDate, stopDate, evKms and acceptKMs are var, so only they can
 * be changed after parsing. The dates use DateSerializer only under kotlinx.serialization.
 */
@Serializable
data class History(
    @field:SerializedName("CO2Saved") val cO2Saved: Double?,
    @field:SerializedName("chargerType") val chargerType: String?,
    @field:SerializedName("costDetails") val costDetails: ChargingSessionInfo.CostDetails?,
    @field:SerializedName("ev") val ev: Ev?,
    @field:SerializedName("evId") val evId: String?,
    @field:SerializedName("_id") val id: String?,
    @Serializable(with = DateSerializer::class)
    @field:SerializedName("startDate")
    var startDate: Date?,
    @Serializable(with = DateSerializer::class)
    @field:SerializedName("stopDate")
    var stopDate: Date?,
    @field:SerializedName("timeCharged") val timeCharged: Double?,
    @field:SerializedName("totalPower") val totalPower: Double?,
    @field:SerializedName("totalPrice") val totalPrice: TotalPrice?,
    @field:SerializedName("paymentBillingInfo") val paymentBillingInfo: String?,
    @field:SerializedName("cdrId") val cdrId: String?,
    @field:SerializedName("evKms") var evKms: EvKms?,
    @field:SerializedName("acceptKMs") var acceptKMs: Boolean?,
) {
    /**
     * Gson fills these from "excl_vat", "_id" and "incl_vat", but kotlinx.serialization expects
     * "exclVat", "id" and "inclVat".
     */
    @Serializable
    data class TotalPrice(
        @field:SerializedName("excl_vat") val exclVat: Double?,
        @field:SerializedName("_id") val id: String?,
        @field:SerializedName("incl_vat") val inclVat: Double?
    )
}
