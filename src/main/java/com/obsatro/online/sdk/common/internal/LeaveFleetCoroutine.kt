package com.obsatro.online.sdk.common.internal

import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LeaveFleetCoroutine(private val viewModel: EvsViewModel, private val fleetId: String) {
    suspend fun leaveOtherEvsFleet() {
        // The loader runs on IO, while emit runs in the caller's context.
        FleetRequestLoader(viewModel.repository, fleetId).flow().flowOn(Dispatchers.IO).collect(FleetStateCollector(viewModel))
    }

    class FleetStateCollector(private val viewModel: EvsViewModel) : FlowCollector<EvsResult> {
        override suspend fun emit(value: EvsResult) {
            when (value) {
                EvsResult.Loading -> viewModel.modelsChannel.send(EvsViewModel.ResetState.Idle)
                // Done with a null context does nothing.
                EvsResult.Done -> viewModel.context?.let { context ->
                    GlobalScope.launch(Dispatchers.IO, block = LogoutListener(context, context))
                }
                is EvsResult.Empty -> viewModel.modelsChannel.send(EvsViewModel.ResetState.Empty)
                is EvsResult.Error -> {
                    val language = viewModel.database.getLanguage()
                    var message = ViewBindings2.getLocalizedString(viewModel.context, value.message, language)
                    // Falls back to the generic message key when the lookup returns an empty
                    // string.
                    if (message.isEmpty()) message = ViewBindings2.getLocalizedString(viewModel.context, "generic_errorMessage", language)
                    viewModel.modelsChannel.send(EvsViewModel.ResetState.ShowError(message))
                }
            }
        }
    }
}
