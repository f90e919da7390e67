package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Wallet

/**
 * The wallet with its transactions (getWalletTransactions), as a flow of results.
 */
class TransactionsFlow(private val repository: BillingProfileRepository) : ApiResource<Wallet>() {
    override suspend fun fetch(): Any? = repository.apiClient.service.getWalletTransactions()

    override fun mapResponse(response: Wallet?): Wallet = response!!

    fun flow() = asFlow()
}
