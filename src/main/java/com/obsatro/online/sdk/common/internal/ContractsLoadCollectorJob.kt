/*
 * Suspends to collect the fragment view model's contractsEventFlow, passing each value to a
 * ContractsStateObserver for that fragment.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.contracts.ListContractsFragment

internal class ContractsLoadCollectorJob(
    private val fragment: ListContractsFragment,
) {

    suspend operator fun invoke() {
        fragment.viewModel.contractsEventFlow.collect(ContractsStateObserver(fragment))
    }
}
