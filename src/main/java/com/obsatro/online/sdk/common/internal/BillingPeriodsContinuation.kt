/*
 * Loads billing periods from repository as a flow, runs the upstream work on Dispatchers.IO and
 * collects the results through BillingPeriodsCollector in the caller's context.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun WalletViewModel.loadBillingPeriods() {
    ListValueHolder(repository).asFlow<List<BillingProfile.BillingPeriod>>()
        .flowOn(Dispatchers.IO)
        .collect(BillingPeriodsCollector(this))
}
