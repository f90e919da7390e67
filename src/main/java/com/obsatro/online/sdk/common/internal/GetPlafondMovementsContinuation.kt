/*
 * Loads the plafond movement history for one evId and forwards each result to the view model's
 * plafondHistoryChannel as a PlafondHistoryState. run builds a FlowFactory from the view model's
 * connectivity and the evId, and runs its flow on the IO dispatcher. PlafondResultCollector then
 * maps each emitted EvsResult to a channel state, or starts a logout when the session has expired.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.HistoryMovementPlafond
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class GetPlafondMovementsContinuation(val viewModel: EvsViewModel, val evId: String) {

    suspend fun run() {
        // connectivity is force-unwrapped, so it must be set before run is called, or a
        // NullPointerException is thrown.
        FlowFactory(viewModel.connectivity!!, evId).asFlow<List<HistoryMovementPlafond>>().flowOn(Dispatchers.IO)
            .collect(PlafondResultCollector(viewModel))
    }

    class PlafondResultCollector(private val viewModel: EvsViewModel) :
        FlowCollector<EvsResult<List<HistoryMovementPlafond>>?> {
        override suspend fun emit(data: EvsResult<List<HistoryMovementPlafond>>?) {
            when (data) {
                EvsResult.Loading -> {
                    viewModel.plafondHistoryChannel.send(EvsViewModel.PlafondHistoryState.Loading)
                }

                is EvsResult.Error -> {
                    val context = viewModel.context
                    val translations = viewModel.dataBse.translations()
                    val s = BundleUtils.getTranslation(context, data.message, translations)
                    // When the translation of data.message is empty, the generic_errorMessage
                    // translation is sent instead.
                    val message = if (s.isEmpty()) {
                        BundleUtils.getTranslation(context, "generic_errorMessage", translations)
                    } else {
                        s
                    }
                    viewModel.plafondHistoryChannel.send(EvsViewModel.PlafondHistoryState.ShowError(message))
                }

                is EvsResult.Success -> {
                    EvsViewModel.refresh(viewModel)
                    viewModel.plafondHistoryChannel.send(EvsViewModel.PlafondHistoryState.Success(data.data))
                }

                // The logout is launched in GlobalScope on IO, so it is not tied to this
                // collector; with a null context nothing happens.
                EvsResult.SessionExpired -> viewModel.context?.apply {
                    GlobalScope.launch(Dispatchers.IO) {
                        LogoutListener(this@apply, this@apply).onUpdate()
                    }
                }

                null -> {}
            }
        }

    }
}
