package com.tallerio.wallet

import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.uk3

/**
 * Typed on CardsResult rather than List<Card>; each call returns a new holder.
 */
internal object CardListFlowFactory : ou1<uk3<WalletViewModel.CardsResult>> {
    override fun invoke(): uk3<WalletViewModel.CardsResult> = uk3()
}
