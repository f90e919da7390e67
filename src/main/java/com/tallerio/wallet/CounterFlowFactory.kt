package com.tallerio.wallet

import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.uk3

/**
 * A stateless factory; each invoke() returns a new uk3<Int>.
 */
internal object CounterFlowFactory : ou1<uk3<Int>> {
    override fun invoke(): uk3<Int> = uk3()
}
