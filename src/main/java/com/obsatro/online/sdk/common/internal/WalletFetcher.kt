package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Wallet

class WalletFetcher(private val dataSource: BillingProfileRepository) : DataFetcher<Wallet>() {
    override suspend fun fetch(): Any? {
        // Throws if the api is not an ApiService.
        return dataSource.service.api.getWallet()
    }

    /**
     * A null or non-Wallet value throws.
     */
    override fun transform(value: Any?): Wallet = (value as Wallet?)!!
}
