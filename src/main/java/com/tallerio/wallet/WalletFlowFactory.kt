package com.tallerio.wallet

import com.tallerio.api.model.Wallet
import androidx.lifecycle.MutableLiveData

/**
 * A stateless factory; each call returns a new MutableLiveData<Wallet>, distinct per call.
 */
internal object WalletFlowFactory : () -> MutableLiveData<Wallet> {
    override fun invoke(): MutableLiveData<Wallet> = MutableLiveData()
}
