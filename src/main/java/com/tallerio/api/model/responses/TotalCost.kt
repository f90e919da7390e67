/*
 * Nullable total cost without and with VAT, read by Gson from the keys excl_vat and incl_vat.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class TotalCost(
    @SerializedName("excl_vat")
    val exclVat: Double?,
    @SerializedName("incl_vat")
    val inclVat: Double?,
) : java.io.Serializable
