/*
 * Turns each EvsResult of the session summary request into a SummaryState on the view model's
 * summaryStateChannel, suspending on each send until the screen collects it. An expired session
 * sends nothing and launches a logout instead.
 */
package com.tallerio.chargingsession.chargingsummary

import com.tallerio.api.model.ChargerSessionSummary
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel.SummaryState
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class SummaryCollector(private val viewModel: ChargingSummaryViewModel) : FlowCollector<EvsResult<Any?>> {
    override suspend fun emit(value: EvsResult<Any?>) {
        when (value) {
            is EvsResult.Error -> {
                // prefer the locally stored text for the error key
                val resolvedMessage = viewModel.dataBse.translations().get(value.message) ?: value.error
                viewModel.summaryStateChannel.send(SummaryState.ShowError(resolvedMessage))
            }

            EvsResult.Loading -> {
                viewModel.summaryStateChannel.send(SummaryState.Empty)
            }

            is EvsResult.Success -> {
                // The cast throws ClassCastException if the data is not a ChargerSessionSummary.
                viewModel.summaryStateChannel.send(SummaryState.Success(value.data as ChargerSessionSummary))
            }

            EvsResult.SessionExpired -> {
                // The logout runs in GlobalScope, so it is not cancelled along with
                // viewModelScope.
                viewModel.context?.let { GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() } }
            }
        }
    }
}
