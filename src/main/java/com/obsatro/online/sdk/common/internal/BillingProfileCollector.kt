package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.BillingProfile
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel

internal class BillingProfileCollector(
    private val viewModel: CreateAccountViewModel
) : FlowCollector<EvsResult<BillingProfile>> {
    override suspend fun emit(value: EvsResult<BillingProfile>) {
        // Unlike the card check, an error here emits no event.
        when (value) {
            is EvsResult.Success -> {
                // A non-empty NIF lets the check proceed; a null or empty NIF shows the billing
                // info.
                if (!value.data.getNif().isNullOrEmpty()) {
                    viewModel.paymentEvents.emit(CreateAccountViewModel.BillingCheckEvent.Proceed)
                } else {
                    // If the string cannot be resolved, nothing is saved and no event is emitted.
                    viewModel.resolveString("login_billingProfileAndPaymentMethodInfo")?.let { raw ->
                        UserResolver.saveInfoMessage(
                            viewModel.preferences,
                            StringUtils.replace(raw, "XX", viewModel.preferences.getUserName().orEmpty())
                        )
                        viewModel.paymentEvents.emit(CreateAccountViewModel.BillingCheckEvent.ShowBillingInfo)
                    }
                }
            }
            is EvsResult.Error -> Unit
            EvsResult.Cancelled -> Unit
            // Without a database, no logout is launched.
            EvsResult.Unauthorized -> viewModel.database?.let { c ->
                CoroutineLauncher.launch(LogoutListener(c, c), null, GlobalLaunchScope, CoroutineContexts.launchContext, 2)
            }
            else -> Unit
        }
    }
}
