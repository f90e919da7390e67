/*
 * Models a payment card response that Gson reads through the SerializedName keys and
 * kotlinx.serialization reads through property names; every property is nullable.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.Amount
import com.tallerio.api.model.Wallet
import com.google.gson.annotations.SerializedName
import com.tallerio.api.model.DateSerializer
import kotlinx.serialization.Serializable

/**
 * Gson takes keys from SerializedName but kotlinx.serialization uses the property name, so
 * renaming a property changes only the kotlinx key.
 */
@Serializable
data class PaymentCardResponse(
    @SerializedName("amount")
    val amount: Amount?,
    @SerializedName("data")
    @Serializable(with = DateSerializer::class)
    var data: PaymentData?,
    @SerializedName("dataReceived")
    @Serializable(with = DateSerializer::class)
    var dataReceived: Wallet.DataReceived?,
    @SerializedName("paymentId")
    val paymentId: String?,
    @SerializedName("provider")
    val provider: String?,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("transactionType")
    val transactionType: String?,
    @SerializedName("userId")
    val userId: String?
) {
    /**
     * Declares no properties, so the content of the data key rests on the serializer named on that
     * property.
     */
    class PaymentData
}
