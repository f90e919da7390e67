package com.tallerio.wallet

import com.tallerio.api.model.BillingProfile
import androidx.lifecycle.MutableLiveData

/**
 * A stateless factory; each call returns a new MutableLiveData of billing periods.
 */
internal object BillingPeriodsFlowFactory : () -> MutableLiveData<List<BillingProfile.BillingPeriod>> {
    override fun invoke(): MutableLiveData<List<BillingProfile.BillingPeriod>> = MutableLiveData()
}
