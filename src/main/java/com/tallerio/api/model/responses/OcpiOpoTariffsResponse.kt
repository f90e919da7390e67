/*
 * Groups the tariff parts (energy, flat, parking, time, VAT, total cost), a currency string and a
 * detail record into one response where every field is nullable.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

@Serializable
data class OcpiOpoTariffsResponse(
    @SerializedName("energy") val energy: Energy?,
    @SerializedName("flat") val flat: Flat?,
    @SerializedName("parking") val parking: Parking?,
    @SerializedName("time") val time: Time?,
    @SerializedName("vat") val vat: Vat?,
    @SerializedName("total_cost") val totalCost: TotalCost?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("detail") val detail: MobieTariffPriceResponse.Detail?,
) : JavaSerializable
