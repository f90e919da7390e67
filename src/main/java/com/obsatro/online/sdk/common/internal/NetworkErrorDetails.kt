/*
 * Holds an API error's category, code, optional detail and optional field value as an
 * SdkException2 created with 1. toString prints all four fields.
 */
package com.obsatro.online.sdk.common.internal

data class NetworkErrorDetails(
    val category: String,
    val code: String,
    val detail: String?,
    val fieldValue: String?
) : SdkException2(1) {

    override fun toString(): String =
        "CashAppCashAppPayApiNetworkException(category=$category, code=$code, detail=$detail, field_value=$fieldValue)"
}
