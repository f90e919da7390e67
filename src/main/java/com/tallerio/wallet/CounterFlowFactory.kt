package com.tallerio.wallet

import androidx.lifecycle.MutableLiveData

/**
 * A stateless factory; each invoke() returns a new MutableLiveData<Int>.
 */
internal object CounterFlowFactory : () -> MutableLiveData<Int> {
    override fun invoke(): MutableLiveData<Int> = MutableLiveData()
}
