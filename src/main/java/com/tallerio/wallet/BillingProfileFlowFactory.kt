package com.tallerio.wallet

import com.tallerio.api.model.BillingProfile
import androidx.lifecycle.MutableLiveData

/**
 * A stateless factory; each invoke() creates a separate MutableLiveData<BillingProfile>.
 */
internal object BillingProfileFlowFactory : () -> MutableLiveData<BillingProfile> {
    override fun invoke(): MutableLiveData<BillingProfile> = MutableLiveData()
}
