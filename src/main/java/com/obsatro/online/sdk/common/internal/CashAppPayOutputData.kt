/*
 * Output data with a mutable store-payment flag, false by default, and an optional authorization
 * binding, null by default.
 */
package com.obsatro.online.sdk.common.internal

data class CashAppPayOutputData(
    var isStorePaymentSelected: Boolean = false,
    val authorizationData: ProgressBarBinding? = null,
) : OutputData
