package com.tallerio.wallet

import com.tallerio.api.model.Wallet
import androidx.lifecycle.MutableLiveData

/**
 * A stateless factory; each call returns a new MutableLiveData of transactions.
 */
internal object TransactionsFlowFactory : () -> MutableLiveData<List<Wallet.Transaction>> {
    override fun invoke(): MutableLiveData<List<Wallet.Transaction>> = MutableLiveData()
}
