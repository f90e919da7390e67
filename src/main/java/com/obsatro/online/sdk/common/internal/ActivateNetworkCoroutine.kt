/*
 * Activates a network through the view model's data source and turns each emitted result into UI
 * actions. activate suspends while a private collector consumes the returned flow, using the view
 * model's load channel, context and contract state. Errors become a localized ErrorState, Idle
 * shows a forthcoming-feature alert, Loading sends IdleState, and Success updates contract state
 * and then sends a success message.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.map.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ActivateNetworkCoroutine(private val viewModel: MapViewModel, private val networkId: String) {

    suspend fun activate() {
        viewModel.dataSource.activate(networkId).collect(ActivateNetworkCollector(viewModel))
    }

    private class ActivateNetworkCollector(private val viewModel: MapViewModel) :
        FlowCollector<EvsResult> {

        override suspend fun emit(value: EvsResult) {
            when (value) {
                is EvsResult.Error -> {
                    val context = viewModel.context
                    val language = viewModel.languageProvider.currentLanguage()
                    val message = context.localizedString(value.message, language)
                    // Falls back to the generic error text when no translation exists
                    viewModel.loadChannel.send(
                        MapViewModel.ActionState.ErrorState(
                            message.ifEmpty { context.localizedString("generic_errorMessage", language) }
                        )
                    )
                }

                // The alert is launched on the main dispatcher in GlobalScope, so it is not
                // cancelled along with this collection. A null context skips it.
                EvsResult.Idle -> {
                    viewModel.context?.let { context ->
                        GlobalScope.launch(Dispatchers.Main) { context.showForthcomingFeatureAlert() }
                    }
                }

                EvsResult.Loading -> {
                    viewModel.loadChannel.send(MapViewModel.ActionState.IdleState)
                }

                is EvsResult.Success -> {
                    // A null contract leaves the contract state untouched, but the success message
                    // below is still sent.
                    value.response.contract?.run {
                        viewModel.contractsState.update(viewModel.preferences.hasActiveContract(this))
                    }
                    // Uses the localized text for the message code, and falls back to the
                    // response's raw message text when that lookup yields null.
                    viewModel.loadChannel.send(
                        MapViewModel.ActionState.MessageSuccess(
                            viewModel.getLocalizedString(
                                value.response.message?.code
                            ) ?: value.response.message?.message
                        )
                    )
                }
            }
        }
    }
}
