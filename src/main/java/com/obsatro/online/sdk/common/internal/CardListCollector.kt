/*
 * Handles the first step of the billing and payment check during account creation. When the user
 * has cards, the billing profile is fetched and its results go to BillingProfileCollector. With no
 * cards, an info message naming the user is stored and ShowBillingInfo is sent. A failed card
 * request lets creation Proceed, and an expired session starts a logout.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Card
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class CardListCollector(
    private val viewModel: CreateAccountViewModel
) : FlowCollector<EvsResult<List<Card>>> {
    override suspend fun emit(value: EvsResult<List<Card>>) {
        when (value) {
            is EvsResult.Success -> {
                if (!value.data.isEmpty()) {
                    // Collecting here suspends this emit until the billing profile flow completes.
                    viewModel.repository.getBillingProfile(viewModel.preferences.getUserId())
                        .collect(BillingProfileCollector(viewModel))
                } else {
                    viewModel.resolveString("login_billingProfileAndPaymentMethodInfo")?.let { raw ->
                        UserResolver.saveInfoMessage(
                            viewModel.preferences,
                            raw.replace("XX", viewModel.preferences.getUserName().orEmpty())
                        )
                        viewModel.paymentEvents.emit(CreateAccountViewModel.BillingCheckEvent.ShowBillingInfo)
                    }
                }
            }
            is EvsResult.Error -> viewModel.paymentEvents.emit(CreateAccountViewModel.BillingCheckEvent.Proceed)
            EvsResult.Loading -> Unit
            // Logout needs the context; when it is null, nothing is launched.
            EvsResult.SessionExpired -> viewModel.context?.let { c ->
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(c, c).onUpdate() }
            }
            else -> Unit
        }
    }
}
