/*
 * Request body for an MB WAY wallet payment, which pairs an amount with the payer's cell phone
 * number; both fields may be null.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Amount
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class WalletMbWayRequest (
    @SerializedName("amount") val amount: Amount?,
    @SerializedName("cellPhoneNumber") val cellPhoneNumber: String?
)
