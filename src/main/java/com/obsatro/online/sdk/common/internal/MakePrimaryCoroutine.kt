/*
 * Runs a CardSubmitOperation for one payment method and turns each emitted EvsResult into
 * view-model state or a navigation event. Success replaces the cards value, and loading and errors
 * emit toast events. An expired session starts a logout outside the view model's scope.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Sets the given payment method as the primary one and publishes the outcome.
 *
 * @param paymentMethodId
 */
fun PaymentMethodViewModel.makePrimary(paymentMethodId: String) {
    // Launched in viewModelScope, so collection is cancelled when the view model is cleared.
    viewModelScope.launch {
        // flowOn moves only the upstream operation to IO; collect, including the LiveData write,
        // stays on the launching dispatcher.
        CardSubmitOperation(database, paymentMethodId)
            .observe()
            .flowOn(Dispatchers.IO)
            .collect { result ->
                when (result) {

                    is EvsResult.Success -> {
                        (cards as MutableLiveData<Any?>).value = result.data
                        navigationChannel.emit(PaymentMethodViewModel.ToastEvent.Cleared)
                    }

                    EvsResult.Loading -> {
                        navigationChannel.emit(PaymentMethodViewModel.ToastEvent.Hidden)
                    }

                    is EvsResult.Error -> {
                        val msgCode = result.message
                        val msgContext = context
                        val fm = database2.translationDao()
                        val errorMessage = BundleUtils.getTranslation(msgContext, msgCode, fm)
                        // An empty translation for the returned message code falls back to the
                        // generic error text.
                        val resolvedErrorMessage = if (errorMessage.isEmpty()) {
                            BundleUtils.getTranslation(msgContext, "generic_errorMessage", fm)
                        } else {
                            errorMessage
                        }
                        navigationChannel.emit(PaymentMethodViewModel.ToastEvent.ToastError(resolvedErrorMessage))
                    }
                    EvsResult.SessionExpired -> {
                        // GlobalScope keeps the logout running even after viewModelScope is
                        // cancelled; with a null context nothing happens.
                        context?.let { GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() } }
                    }
                    else -> {}
                }
            }
    }
}
