/*
 * Holds a price breakdown as six non-null Double amounts, read by Gson from JSON keys matching the
 * property names and also usable with kotlinx.serialization.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MobiePricesResponse (
    @SerializedName("ceme")   val ceme: Double,
    @SerializedName("fees")   val fees: Double,
    @SerializedName("opc")   val opc: Double,
    @SerializedName("total")   val total: Double,
    @SerializedName("excl_vat")   val excl_vat: Double,
    @SerializedName("incl_vat")   val incl_vat: Double,
)
