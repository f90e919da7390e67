/*
 * Stateless factory; each invoke() yields a new, empty MutableLiveData of card results for
 * cardListFlow's lazy().
 */
package com.tallerio.wallet

import androidx.lifecycle.MutableLiveData

internal object CardListFlowFactory : () -> MutableLiveData<WalletViewModel.CardsResult> {
    override fun invoke(): MutableLiveData<WalletViewModel.CardsResult> = MutableLiveData()
}
