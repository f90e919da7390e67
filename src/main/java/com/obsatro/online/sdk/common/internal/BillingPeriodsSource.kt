package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Wallet

/**
 * The user's financial transactions (getTransactionList), as a flow of results.
 */
class BillingPeriodsSource(private val repository: BillingProfileRepository) : ApiResource<List<Wallet.Transaction>>() {
    override suspend fun fetch(): Any? = repository.apiClient.service.getTransactionList()

    override fun mapResponse(response: List<Wallet.Transaction>?): List<Wallet.Transaction> = response!!

    fun transactions() = asFlow()
}
