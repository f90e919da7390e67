/*
 * Runs a billing check after login and reports the result as states on the view model's
 * stateChannel. It collects the user's cards, and if there are any, it also collects the billing
 * profile. Pending is sent while cards load and when the profile has a NIF. Otherwise a saved
 * message, with the user name filled in, is sent as BillingInfo. An expired session starts a
 * logout on the IO dispatcher, and errors are ignored. invokeSuspend suspends on the caller's
 * coroutine until the cards flow completes.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.api.model.BillingProfile
import com.tallerio.api.model.Card
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class VerifyBillingLambda(private val model: LoginWebViewModel) {

    class BillingCollector(private val model: LoginWebViewModel) : FlowCollector<EvsResult<BillingProfile>> {

        override suspend fun emit(value: EvsResult<BillingProfile>) {
            when(value) {
                is EvsResult.Loading -> {}
                is EvsResult.Error -> {}
                is EvsResult.Success -> {
                    val profile: BillingProfile = value.data
                    val nif = profile.nif
                    // An empty NIF counts as missing, just like null, so it leads to the
                    // BillingInfo message.
                    if (nif != null && nif.isNotEmpty()) {
                        model.stateChannel.send(LoginWebViewModel.State.Pending)
                    } else {
                        var billingProfileAndPaymentMethodInfo: String? = model.getSavedString("login_billingProfileAndPaymentMethodInfo")
                        // With no saved message, no state is sent at all.
                        if (billingProfileAndPaymentMethodInfo != null) {
                            // "XX" in the saved message stands for the user name
                            billingProfileAndPaymentMethodInfo = billingProfileAndPaymentMethodInfo.replace("XX", model.preferences.getUserName() ?: "")
                            model.stateChannel.send(LoginWebViewModel.State.BillingInfo(billingProfileAndPaymentMethodInfo))
                        }
                    }
                }
                EvsResult.SessionExpired -> {
                    val context: Context? = model.context
                    if (context != null)
                        // The logout runs in GlobalScope, so cancelling this collector does not
                        // stop it. It runs only while the model still holds a context.
                        GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }

    class CardsCollector(private val model: LoginWebViewModel) : FlowCollector<EvsResult<List<Card>>> {

        override suspend fun emit(value: EvsResult<List<Card>>) {
            when(value) {
                is EvsResult.Loading -> {
                    model.stateChannel.send(LoginWebViewModel.State.Pending)
                }
                is EvsResult.Error -> {}
                is EvsResult.Success -> {
                    val cards: List<Card> = value.data
                    // Zero cards skip the billing check and go straight to the saved message, even
                    // if the profile has a NIF.
                    if (cards.isNotEmpty()) {
                        // The billing flow is collected inside this emit, so later card results
                        // wait until that flow completes.
                        model.billingRepository.observeBilling(model.preferences.getUserId()).collect(BillingCollector(model))
                    } else {
                        var billingProfileAndPaymentMethodInfo: String? = model.getSavedString("login_billingProfileAndPaymentMethodInfo")
                        if (billingProfileAndPaymentMethodInfo != null) {
                            // Same replacement as in BillingCollector: each "XX" becomes the user
                            // name, or an empty string when the name is null.
                            billingProfileAndPaymentMethodInfo = billingProfileAndPaymentMethodInfo.replace("XX", model.preferences.getUserName() ?: "")
                            model.stateChannel.send(LoginWebViewModel.State.BillingInfo(billingProfileAndPaymentMethodInfo))
                        }
                    }
                }
                EvsResult.SessionExpired -> {
                    val context: Context? = model.context
                    if (context != null)
                        GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }

    suspend fun invokeSuspend() {
        model.billingRepository.observeCards().collect(CardsCollector(model))
    }
}
