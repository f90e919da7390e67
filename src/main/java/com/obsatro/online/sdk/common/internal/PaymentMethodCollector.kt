/*
 * Turns each EvsResult from the payment-method flow into view-model updates. Errors emit a
 * localized ShowError event. Loading emits Done. Success stores the data in cards and emits Idle.
 * SessionExpired runs a LogoutListener on the IO dispatcher. Any other value is ignored, and a
 * value that is not an EvsResult throws ClassCastException.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.MutableLiveData
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PaymentMethodCollector<T>(
    val model: PaymentMethodViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as EvsResult<*>
        when (result) {
            is EvsResult.Error -> {
                val key = result.message
                // If the error key has no translation, it falls back to "generic_errorMessage".
                val localized = model.localize(key) ?: model.localize("generic_errorMessage")
                model.eventChannel.emit(PaymentMethodViewModel.PaymentEvent.ShowError(localized))
            }
            EvsResult.Loading -> {
                model.eventChannel.emit(PaymentMethodViewModel.PaymentEvent.Done)
            }
            is EvsResult.Success<*> -> {
                (model.cards as MutableLiveData<Any?>).value = result.data
                model.eventChannel.emit(PaymentMethodViewModel.PaymentEvent.Idle)
            }
            EvsResult.SessionExpired -> {
                // Does nothing when the view model has no context.
                model.context?.let { GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() } }
            }
            else -> {}
        }
    }
}
