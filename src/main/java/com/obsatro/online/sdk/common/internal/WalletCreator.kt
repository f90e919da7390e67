/*
 * Saves an auto-recharger Wallet built from makeDefault through the repository's API service and
 * returns the response as a non-null Wallet.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Wallet

class WalletCreator(private val repository: BillingProfileRepository, private val makeDefault: Boolean) : SuspendLambda2() {
    override fun processResponse(result: Any?): Wallet {
        result as Wallet?
        return result!!
    }

    override suspend fun createCall(): Any? = repository.api.service.saveAutoRecharger(Wallet(makeDefault))
}
