package com.tallerio.wallet

import com.tallerio.api.model.BillingProfile
import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.uk3

/**
 * A stateless factory; each call returns a new uk3 of billing periods.
 */
internal object BillingPeriodsFlowFactory : ou1<uk3<List<BillingProfile.BillingPeriod>>> {
    override fun invoke(): uk3<List<BillingProfile.BillingPeriod>> = uk3()
}
