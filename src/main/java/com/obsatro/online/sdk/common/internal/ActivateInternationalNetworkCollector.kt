/*
 * Turns each result of the international network activation flow into contract updates and payment
 * events on ContractsViewModel. A success may carry a contract, which is saved and the contract
 * list refreshed before the success event is sent. Errors become localized error events, and an
 * expired session starts a logout on the IO dispatcher.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.ActiveNetworksResponse
import com.tallerio.contracts.ContractsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class ActivateInternationalNetworkCollector(
    private val viewModel: ContractsViewModel
) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        when (value) {
            is EvsResult.Success<*> -> {
                val response = value.data as ActiveNetworksResponse
                response.contract?.let { contract ->
                    UserResolver.saveContract(viewModel.preferences, contract)
                    // Reloads the whole list from preferences after saving, so the view model
                    // holds the stored contracts and not only the new one.
                    viewModel.updateContracts(UserResolver.getContracts(viewModel.preferences))
                }
                viewModel.paymentEvents.send(ContractsViewModel.SaveResult.Success(
                    viewModel.resolveString(response.message?.code) ?: response.message?.message
                ))
            }
            is EvsResult.Error -> {
                val context = viewModel.context
                val language = viewModel.database.getLanguage()
                // When the error key has no localized text and the result is empty, the generic
                // error message is shown instead.
                viewModel.paymentEvents.send(ContractsViewModel.SaveResult.ShowError(
                    BundleUtils.getLocalizedString(context, value.message, language)
                        .ifEmpty { BundleUtils.getLocalizedString(context, "generic_errorMessage", language) }
                ))
            }
            EvsResult.Loading -> viewModel.paymentEvents.send(ContractsViewModel.SaveResult.Cancelled)
            EvsResult.SessionExpired -> viewModel.context?.let { c ->
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(c, c).onUpdate() }
            }
            else -> Unit
        }
    }
}
