package com.tallerio.wallet

import com.tallerio.api.model.Wallet
import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.uk3

/**
 * A stateless factory; each call returns a new uk3<Wallet>, distinct per call.
 */
internal object WalletFlowFactory : ou1<uk3<Wallet>> {
    override fun invoke(): uk3<Wallet> = uk3()
}
