/*
 * Models a user's wallet (balance, transaction history and two settings flags) so it can be read
 * and written as JSON under the SerializedName keys and also handled by kotlinx.serialization and
 * java.io.Serializable. Each Transaction nests its own amount, a Data payload and a DataReceived
 * object.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Wallet(
    @field:SerializedName("amount") val amount: Amount?,
    @field:SerializedName("transactionsList") val transactionsList: List<Transaction>?,
    @field:SerializedName("userId") val userId: String?,
    @field:SerializedName("autoRecharger") var autoRecharger: Boolean?,
    @field:SerializedName("allowCreditCard") var allowCreditCard: Boolean?,
) : java.io.Serializable {
    /**
     * Sets only the recharge flag. For example, Wallet(true) has autoRecharger = true and every
     * other property null.
     */
    constructor(autoRecharger: Boolean) : this(null, null, null, autoRecharger, null)

    /**
     * Only provider, transactionType and the two dates are nullable. The dates use DateSerializer
     * under kotlinx.serialization.
     */
    @Serializable
    data class Transaction(
        @field:SerializedName("amount") val amount: Amount,
        @field:SerializedName("data") val data: Data,
        @field:SerializedName("dataReceived") val dataReceived: DataReceived,
        @field:SerializedName("_id") val id: String,
        @field:SerializedName("paymentId") val paymentId: String,
        @field:SerializedName("provider") val provider: String?,
        @field:SerializedName("sessionId") val sessionId: String,
        @field:SerializedName("status") val status: String,
        @field:SerializedName("transactionType") val transactionType: String?,
        @field:SerializedName("userId") val userId: String,
        @field:SerializedName("updatedAt") @Serializable(DateSerializer::class) var updatedAt: Date?,
        @field:SerializedName("createdAt") @Serializable(DateSerializer::class) var createdAt: Date?
    ) : java.io.Serializable

    /**
     * All properties are nullable, so a partial payload still fits.
     */
    @Serializable
    class Data(
        @field:SerializedName("amount") val amount: Amount?,
        @field:SerializedName("pspReference") val pspReference: String?,
        @field:SerializedName("resultCode") val resultCode: String?
    ) : java.io.Serializable

    /**
     * Has no properties, so no content from the dataReceived value is kept.
     */
    @Serializable
    class DataReceived : java.io.Serializable
}
