package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.Flow

/**
 * The payment methods on offer for a new card, in the shopper's locale; the card form is for the
 * app's market (Portugal, euros).
 */
class BillingProfileFetch(private val dataBankManager: BillingProfileRepository, private val localePreferences: String?) {
    fun fetch(): Flow<EvsResult<Any?>> = object : AbstractFunction() {
        override suspend fun fetch(): Any? =
            dataBankManager.apiClient.service.getPaymentMethods3ds("Android", "PT", "EUR", localePreferences ?: "")
    }.observe()
}
