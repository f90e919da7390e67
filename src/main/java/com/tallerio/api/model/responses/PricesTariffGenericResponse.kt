/*
 * Models a tariff price breakdown: a required total split into values excluding and including VAT,
 * optional booking, charging, parking and fee totals, and a detail block reused from
 * MobieTariffPriceResponse.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * The import alias keeps java.io.Serializable apart from the kotlinx annotation, so the class can
 * carry both.
 */
@Serializable
data class PricesTariffGenericResponse(
    @SerializedName("total")
    val total: Total,
    @SerializedName("totalBooking")
    val totalBooking: Double?,
    @SerializedName("totalCharging")
    val totalCharging: Double?,
    @SerializedName("totalParking")
    val totalParking: Double?,
    @SerializedName("totalFees")
    val totalFees: Double?,
    @SerializedName("detail")
    val detail: MobieTariffPriceResponse.Detail?
) : JavaSerializable {
    /**
     * Also implements java.io.Serializable, since Java serialization of the outer object also
     * writes this nested total.
     */
    @Serializable
    data class Total(
        @SerializedName("excl_vat")
        val excl_vat: Double?,
        @SerializedName("incl_vat")
        val incl_vat: Double?
    ) : JavaSerializable
}
