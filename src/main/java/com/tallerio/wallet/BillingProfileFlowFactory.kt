package com.tallerio.wallet

import com.tallerio.api.model.BillingProfile
import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.uk3

/**
 * A stateless factory; each invoke() creates a separate uk3<BillingProfile>.
 */
internal object BillingProfileFlowFactory : ou1<uk3<BillingProfile>> {
    override fun invoke(): uk3<BillingProfile> = uk3()
}
