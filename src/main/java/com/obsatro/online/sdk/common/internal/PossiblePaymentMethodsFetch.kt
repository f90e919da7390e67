/*
 * Fetches billing profile data on Dispatchers.IO through BillingProfileFetch and turns each
 * EvsResult into a PaymentMethodViewModel.LoadState sent on the view model's toastChannel. Those
 * states are Loading, Success with the response, or ShowError with a translated message. A
 * SessionExpired result sends nothing and instead launches a logout. run suspends until the fetch
 * flow completes.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal class PossiblePaymentMethodsFetch(
    private val viewModel: PaymentMethodViewModel,
) {

    private inner class PaymentMethodsCollector(
        private val viewModel: PaymentMethodViewModel,
    ) : FlowCollector<EvsResult<Any?>> {

        /**
         * Results that match no branch are dropped, as this when has no else.
         */
        override suspend fun emit(value: EvsResult<Any?>) {
            when (value) {
                EvsResult.Loading -> {
                    val statusUpdate =
                        PaymentMethodViewModel.LoadState.Loading
                    viewModel.toastChannel.emit(statusUpdate)
                }
                is EvsResult.Success -> {
                    // The cast throws ClassCastException if data holds another type, and that
                    // exception leaves collect and reaches run's caller.
                    val statusUpdate =
                        PaymentMethodViewModel.LoadState.Success(
                            value.data as PaymentMethodsApiResponse,
                        )
                    viewModel.toastChannel.emit(statusUpdate)
                }
                is EvsResult.Error -> {
                    val ctx =
                        viewModel.context
                    val dbManager =
                        viewModel.database2.keyValueDao()
                    val msg =
                        BundleUtils.getTranslation(ctx, value.message, dbManager)
                    // ifEmpty swaps in the generic_errorMessage translation only when the first
                    // lookup returned an empty string; any non-empty text passes through
                    // unchanged.
                    val fallbackMsg =
                        msg.ifEmpty {
                            BundleUtils.getTranslation(ctx, "generic_errorMessage", dbManager)
                        }
                    val statusUpdate =
                        PaymentMethodViewModel.LoadState.ShowError(fallbackMsg)
                    viewModel.toastChannel.emit(statusUpdate)
                }
                EvsResult.SessionExpired -> {
                    run {
                        // Without a context, emit returns at once and no logout is dispatched.
                        val ctxErr =
                            viewModel.context ?: return
                        // GlobalScope ties the logout to no caller, so cancelling run does not
                        // stop it.
                        GlobalScope.launch(Dispatchers.IO) {
                            LogoutListener(ctxErr, ctxErr).onUpdate()
                        }
                    }
                }
            }
        }
    }

    suspend fun run(
    ) {
        // Null when the view model has no context; otherwise the first configured locale as a
        // language tag such as "en-US".
        val locale =
            viewModel.context?.let { it.resources.configuration.locales.get(0).toLanguageTag() }
        // flowOn moves only the upstream fetch onto Dispatchers.IO, while the collector's sends stay in the
        // caller's coroutine context.
        val updateDataChannel = viewModel.database.let {
            BillingProfileFetch(
                dataBankManager = viewModel.database,
                localePreferences = locale,
            ).fetch()
        }.flowOn(Dispatchers.IO)

        // collect handles emissions one at a time and in order, and it returns when the upstream
        // fetch flow ends or throws.
        updateDataChannel.collect(
            PaymentMethodsCollector(
                viewModel = viewModel,
            ),
        )
    }
}
