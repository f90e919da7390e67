package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.ActiveNetworksResponse
import com.tallerio.contracts.ContractsViewModel

internal class ActivateInternationalNetworkCollector(
    private val viewModel: ContractsViewModel
) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        when (value) {
            is EvsResult.Success<*> -> {
                // The cast throws if a success carries anything other than an
                // ActiveNetworksResponse.
                val response = value.data as ActiveNetworksResponse
                // A null contract skips saving, but the success event is still emitted.
                response.contract?.let { contract ->
                    UserResolver.saveContract(viewModel.preferences, contract)
                    viewModel.updateContracts(UserResolver.getContracts(viewModel.preferences))
                }
                // Uses the string resolved from the message code, falling back to the raw message
                // text.
                viewModel.paymentEvents.emit(ContractsViewModel.SaveResult.Success(
                    viewModel.resolveString(response.message?.code) ?: response.message?.message
                ))
            }
            is EvsResult.Error -> {
                val context = viewModel.context
                val language = viewModel.database.getLanguage()
                // An empty lookup falls back to the generic error string.
                viewModel.paymentEvents.emit(ContractsViewModel.SaveResult.ShowError(
                    LocalizedStrings.lookup(context, value.message, language)
                        .ifEmpty { LocalizedStrings.lookup(context, "generic_errorMessage", language) }
                ))
            }
            EvsResult.Cancelled -> viewModel.paymentEvents.emit(ContractsViewModel.SaveResult.Cancelled)
            // Without a context, no logout is launched.
            EvsResult.Unauthorized -> viewModel.context?.let { c ->
                CoroutineLauncher.launch(LogoutListener(c, c), null, GlobalLaunchScope, CoroutineContexts.launchContext, 2)
            }
            else -> Unit
        }
    }
}
