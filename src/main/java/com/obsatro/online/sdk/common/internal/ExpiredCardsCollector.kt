package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ExpiredCardsCollector<T>(private val model: PaymentMethodViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for any value that is not an EvsResult.
        val result = value as EvsResult<*>
        if (result is EvsResult.Error) {
            val context = model.context
            val translations = model.database2.translationDao()
            val translated: String = BundleUtils.getTranslation(context, result.message, translations)
            // Fall back to the generic error text when no translation exists.
            val message: String = if (translated.isEmpty()) {
                BundleUtils.getTranslation(context, "generic_errorMessage", translations)
            } else {
                translated
            }
            // emit suspends, so the flow waits here until the result is accepted.
            model.resultChannel.emit(PaymentMethodViewModel.LoadState.ShowError(message))
        } else if (result == EvsResult.Loading) {
            model.resultChannel.emit(PaymentMethodViewModel.LoadState.Loading)
        } else if (result is EvsResult.Success<*>) {
            // Throws ClassCastException if data is not a PaymentMethodsApiResponse.
            model.resultChannel.emit(PaymentMethodViewModel.LoadState.Success(result.data as PaymentMethodsApiResponse))
        } else {
            // SessionExpired sends nothing to resultChannel and only logs out when a context exists.
            // Any other result is ignored.
            if (result == EvsResult.SessionExpired) {
                val context = model.context
                if (context != null) {
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
