/*
 * Groups a client id, scope id and return URL into one immutable data value.
 */
package com.obsatro.online.sdk.common.internal

data class CashAppParams(
    val clientId: String,
    val scopeId: String,
    val returnUrl: String
)
