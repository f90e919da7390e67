package com.tallerio.wallet

import com.tallerio.api.model.Wallet
import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.uk3

/**
 * It has the same type as WalletFlowFactory but a separate object, so the wallet holders stay
 * distinct.
 */
internal object SecondaryWalletFlowFactory : ou1<uk3<Wallet>> {
    override fun invoke(): uk3<Wallet> = uk3()
}
