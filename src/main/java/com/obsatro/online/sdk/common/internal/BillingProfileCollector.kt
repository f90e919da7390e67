/*
 * Decides from the user's billing profile whether account creation may proceed or must first show
 * billing information. A profile with a non-empty nif sends Proceed. Otherwise an info message is
 * stored and ShowBillingInfo is sent. Errors and loading are ignored, and an expired session
 * starts a logout on the IO dispatcher.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class BillingProfileCollector(
    private val viewModel: CreateAccountViewModel
) : FlowCollector<EvsResult<BillingProfile>> {
    override suspend fun emit(value: EvsResult<BillingProfile>) {
        when (value) {
            is EvsResult.Success -> {
                if (!value.data.nif.isNullOrEmpty()) {
                    viewModel.paymentEvents.emit(CreateAccountViewModel.BillingCheckEvent.Proceed)
                } else {
                    // XX is replaced by the user name, or removed when none is stored; if the text
                    // does not resolve, no event is sent.
                    viewModel.resolveString("login_billingProfileAndPaymentMethodInfo")?.let { raw ->
                        UserResolver.saveInfoMessage(
                            viewModel.preferences,
                            raw.replace("XX", viewModel.preferences.getUserName().orEmpty())
                        )
                        viewModel.paymentEvents.emit(CreateAccountViewModel.BillingCheckEvent.ShowBillingInfo)
                    }
                }
            }
            is EvsResult.Error -> Unit
            EvsResult.Loading -> Unit
            EvsResult.SessionExpired -> viewModel.context?.let { c ->
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(c, c).onUpdate() }
            }
            else -> Unit
        }
    }
}
