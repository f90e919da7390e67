package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.flow.FlowCollector

class ExpiredCardsCollector<T>(private val model: PaymentMethodViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for any value that is not an EvsResult.
        val result = value as EvsResult
        if (result is EvsResult.Error<*>) {
            val context = model.context
            val translations = model.database2.loadTranslations()
            val translated: String = BundleUtils.getTranslatedString(context, result.message, translations)
            // Fall back to the generic error text when no translation exists.
            val message: String = if (translated.isEmpty()) {
                BundleUtils.getTranslatedString(context, "generic_errorMessage", translations)
            } else {
                translated
            }
            // send suspends, so the flow waits here until the result is accepted.
            model.resultChannel.send(PaymentMethodViewModel.Result.Failure(message))
        } else if (result == EvsResult.Empty) {
            model.resultChannel.send(PaymentMethodViewModel.Result.Empty)
        } else if (result is EvsResult.Success<*>) {
            // Throws ClassCastException if data is not a PaymentMethodsApiResponse.
            model.resultChannel.send(PaymentMethodViewModel.Result.Success(result.data as PaymentMethodsApiResponse))
        } else {
            // Unauthorized sends nothing to resultChannel and only logs out when a context exists.
            // Any other result is ignored.
            if (result == EvsResult.Unauthorized) {
                val context = model.context
                if (context != null) {
                    LogoutHelper.performLogout(LogoutListener(context, context), null, LogoutAction, o61.b, 2)
                }
            }
        }
    }
}
