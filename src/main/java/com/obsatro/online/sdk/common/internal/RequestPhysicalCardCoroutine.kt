/*
 * Sends a physical card request for the selected contract and turns each result into an event on
 * the view model's cardEvents channel. flowOn moves the request onto Dispatchers.IO, while
 * collection, including contract updates and sends, stays in the caller's context. On success, the
 * stored contract is updated and a localized success text is sent. On error, the code either asks
 * to open the billing profile or shows a localized message. Idle reports cancellation, an auth
 * error starts a logout, and Loading produces no event.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Address
import com.tallerio.api.model.Contract
import com.tallerio.contracts.ContractsViewModel
import com.obsatro.online.sdk.common.internal.BundleUtils.getLocalizedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class RequestPhysicalCardCoroutine(
    private val viewModel: ContractsViewModel, private val email: String, private val firstName: String,
    private val lastName: String, private val phoneNumber: String, private val address: Address,
) {

    suspend fun run() {
        // The contract id is null when no contract is selected, and it is passed on unchecked.
        PhysicalCardRequest(
            viewModel.repository,
            email,
            viewModel.selectedContractState.value?.id,
            firstName,
            lastName,
            phoneNumber,
            address
        ).asFlow().flowOn(Dispatchers.IO).collect { result ->
            when (result) {

                is Result2.Loading -> {}

                is Result2.Success<*> -> {
                    // The cast requires this request's Success to carry a Contract; any other data
                    // throws ClassCastException.
                    viewModel.updateContract(result.data as Contract)
                    viewModel.cardEvents.send(
                        ContractsViewModel.BillingEvent.Success(
                            viewModel.resolveString(
                                "contractsRequestPhysicalCard_requestSuccessfully"
                            )
                        )
                    )
                }

                is Result2.Error -> {
                    // When a redirect is present, its error message and amount are forwarded
                    // unlocalized along with it.
                    if (result.redirect != null) {
                        viewModel.cardEvents.send(
                            ContractsViewModel.BillingEvent.OpenBillingProfile(
                                result.redirect,
                                result.errorMessage,
                                result.amount
                            )
                        )

                    } else {
                        // Falls back to the generic message when the error has no translation
                        val context = viewModel.context
                        val language = viewModel.languageProvider.getLanguage()
                        var msg = getLocalizedString(context, result.errorStringKey, language)
                        if (msg.isEmpty()) msg = getLocalizedString(context, "generic_errorMessage", language)
                        viewModel.cardEvents.send(ContractsViewModel.BillingEvent.ShowError(msg))
                    }
                }

                Result2.Idle -> {
                    viewModel.cardEvents.send(ContractsViewModel.BillingEvent.Cancelled)
                }

                is Result2.ErrorAuth<*> -> {
                    val context = viewModel.context
                    // Without a context, an auth error sends no event and runs no logout.
                    if (context != null) {
                        // GlobalScope keeps the logout running even if this collector is
                        // cancelled.
                        GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                    }
                }
            }
        }
    }
}
