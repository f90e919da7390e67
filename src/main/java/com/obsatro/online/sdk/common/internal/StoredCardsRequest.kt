package com.obsatro.online.sdk.common.internal

/**
 * Fetches the user's stored payment cards.
 */
class StoredCardsRequest(private val repository: WalletRepository) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getStoredPaymentMethods()
}
