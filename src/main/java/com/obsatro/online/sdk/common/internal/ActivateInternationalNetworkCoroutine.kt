/*
 * Starts activation for one network id and hands every result of the returned flow to
 * ActivateInternationalNetworkCollector.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.contracts.ContractsViewModel

internal class ActivateInternationalNetworkCoroutine(
    private val viewModel: ContractsViewModel,
    private val networkId: String
) {
    suspend fun run() {
        viewModel.repository.activateInternationalNetwork(networkId)
            .collect(ActivateInternationalNetworkCollector(viewModel))
    }
}
