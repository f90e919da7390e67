package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * Fetches payment methods through BillingProfileFetch and turns each EvsResult into a LoadState
 * sent on the view model's toastChannel.
 */
internal class PossiblePaymentMethodsFetch(
    private val viewModel: PaymentMethodViewModel,
) {

    private inner class PaymentMethodsCollector(
        private val viewModel: PaymentMethodViewModel,
    ) : FlowCollector<EvsResult> {

        override suspend fun emit(value: EvsResult) {
            when (value) {
                EvsResult.Loading -> {
                    val statusUpdate =
                        PaymentMethodViewModel.LoadState.Loading
                    viewModel.toastChannel.send(statusUpdate)
                }
                is EvsResult.Success -> {
                    // value.value is cast without a check, so any payload that is not a
                    // PaymentMethodsApiResponse throws ClassCastException here.
                    val statusUpdate =
                        PaymentMethodViewModel.LoadState.Success(
                            value.value as PaymentMethodsApiResponse,
                        )
                    viewModel.toastChannel.send(statusUpdate)
                }
                is EvsResult.Failure -> {
                    val ctx =
                        viewModel.context
                    val dbManager =
                        viewModel.database2.genericDao()
                    val msg =
                        BundleUtils.getLocalizedString(ctx, value.message, dbManager)
                    // If the lookup for value.message yields an empty string, the
                    // "generic_errorMessage" text is used instead.
                    val fallbackMsg =
                        msg.ifEmpty {
                            BundleUtils.getLocalizedString(ctx, "generic_errorMessage", dbManager)
                        }
                    val statusUpdate =
                        PaymentMethodViewModel.LoadState.Failure(fallbackMsg)
                    viewModel.toastChannel.send(statusUpdate)
                }
                EvsResult.Error -> {
                    run {
                        // Without a context, emit returns at once and nothing is dispatched for
                        // Error.
                        val ctxErr =
                            viewModel.context ?: return
                        LoggingDispatch(
                            LogoutListener(ctxErr, ctxErr),
                            null,
                            wz1.a,
                            o61.b,
                        )
                    }
                }
            }
        }
    }

    suspend fun run(
    ) {
        // The first locale of the current configuration becomes a language tag; this is null when
        // the view model has no context.
        val locale =
            viewModel.context?.let { it.resources.configuration.locales.get(0).toLanguageTag() }
        // flowOn moves only the upstream fetch onto o61.b, while the collector's sends stay in the
        // caller's coroutine context.
        val updateDataChannel = viewModel.database.let {
            BillingProfileFetch(
                dataBankManager = viewModel.database,
                localePreferences = locale,
            ).fetch()
        }.flowOn(o61.b)

        updateDataChannel.collect(
            PaymentMethodsCollector(
                viewModel = viewModel,
            ),
        )
    }
}
