package com.tallerio.wallet

import com.tallerio.api.model.Wallet
import com.obsatro.online.sdk.common.internal.ou1
import com.obsatro.online.sdk.common.internal.uk3

/**
 * A stateless factory; each call returns a new uk3 of transactions.
 */
internal object TransactionsFlowFactory : ou1<uk3<List<Wallet.Transaction>>> {
    override fun invoke(): uk3<List<Wallet.Transaction>> = uk3()
}
