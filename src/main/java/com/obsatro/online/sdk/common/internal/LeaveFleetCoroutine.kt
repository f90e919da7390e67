/*
 * Runs a fleet request loader on the IO dispatcher and turns each emitted result into a refresh
 * state sent to the view model's channel. Loading and success map directly, an expired session
 * starts a logout on a separate coroutine, and errors are translated into a user message before
 * being sent.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class LeaveFleetCoroutine(private val viewModel: EvsViewModel, private val fleetId: String) {
    suspend fun leaveOtherEvsFleet() {
        // collect suspends until the flow completes, so leaveOtherEvsFleet returns only after the
        // flow has finished emitting.
        FleetRequestLoader(viewModel.repository, fleetId).flow().flowOn(Dispatchers.IO).collect(FleetStateCollector(viewModel))
    }

    class FleetStateCollector(private val viewModel: EvsViewModel) : FlowCollector<EvsResult<GenericSuccessResponse>> {
        override suspend fun emit(value: EvsResult<GenericSuccessResponse>) {
            when (value) {
                EvsResult.Loading -> viewModel.refreshChannel.send(EvsViewModel.RefreshState.Loading)
                // SessionExpired with a null context does nothing.
                EvsResult.SessionExpired -> viewModel.context?.let { context ->
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
                is EvsResult.Success -> viewModel.refreshChannel.send(EvsViewModel.RefreshState.Success)
                is EvsResult.Error -> {
                    val language = viewModel.dataBse.translations()
                    var message = BundleUtils.getTranslation(viewModel.context, value.message, language)
                    // An empty translation for the error key falls back to the generic error
                    // message key.
                    if (message.isEmpty()) message = BundleUtils.getTranslation(viewModel.context, "generic_errorMessage", language)
                    viewModel.refreshChannel.send(EvsViewModel.RefreshState.ShowError(message))
                }
            }
        }
    }
}
