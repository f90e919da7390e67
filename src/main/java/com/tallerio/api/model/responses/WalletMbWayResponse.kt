/*
 * Response whose eight fields are all nullable strings, amount and timeStamp included. Only
 * statusMessage is public, so callers cannot read the other fields directly.
 */
package com.tallerio.api.model.responses

import kotlinx.serialization.Serializable

@Serializable
data class WalletMbWayResponse(
    private val amount: String?,
    private val currencyCode: String?,
    private val merchantOperationID: String?,
    private val message: String?,
    private val statusCode: String?,
    val statusMessage: String?,
    private val timeStamp: String?,
    private val token: String?
)
