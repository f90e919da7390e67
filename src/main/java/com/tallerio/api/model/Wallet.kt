package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Also java.io.Serializable, so every type stored in a field must be too; the nested classes here
 * implement it, and a field type that doesn't would make Java serialization of a wallet fail.
 */
@Serializable
data class Wallet(
    @field:u05("amount") val amount: Amount?,
    @field:u05("transactionsList") val transactionsList: List<Transaction>?,
    @field:u05("userId") val userId: String?,
    @field:u05("autoRecharger") var autoRecharger: Boolean?,
    @field:u05("allowCreditCard") var allowCreditCard: Boolean?,
) : java.io.Serializable {
    /**
     * Leaves amount, transactionsList, userId and allowCreditCard null, so only the auto-recharge
     * flag carries a value.
     */
    constructor(autoRecharger: Boolean) : this(null, null, null, autoRecharger, null)

    @Serializable
    data class Transaction(
        @field:u05("amount") val amount: Amount,
        @field:u05("data") val data: Data,
        @field:u05("dataReceived") val dataReceived: DataReceived,
        @field:u05("_id") val id: String,
        @field:u05("paymentId") val paymentId: String,
        @field:u05("provider") val provider: String?,
        @field:u05("sessionId") val sessionId: String,
        @field:u05("status") val status: String,
        @field:u05("transactionType") val transactionType: String?,
        @field:u05("userId") val userId: String,
        @field:u05("updatedAt") @Serializable(px0::class) var updatedAt: Date?,
        @field:u05("createdAt") @Serializable(px0::class) var createdAt: Date?
    ) : java.io.Serializable

    @Serializable
    class Data(
        @field:u05("amount") val amount: Amount?,
        @field:u05("pspReference") val pspReference: String?,
        @field:u05("resultCode") val resultCode: String?
    ) : java.io.Serializable

    /**
     * Declares no fields, so nothing under dataReceived is kept.
     */
    @Serializable
    class DataReceived : java.io.Serializable
}
