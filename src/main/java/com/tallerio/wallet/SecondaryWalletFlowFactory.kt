/*
 * Stateless factory; each invoke() yields a new, empty MutableLiveData<Wallet>, the type
 * secondaryWalletFlow's unchecked cast relies on.
 */
package com.tallerio.wallet

import com.tallerio.api.model.Wallet
import androidx.lifecycle.MutableLiveData

internal object SecondaryWalletFlowFactory : () -> MutableLiveData<Wallet> {
    override fun invoke(): MutableLiveData<Wallet> = MutableLiveData()
}
