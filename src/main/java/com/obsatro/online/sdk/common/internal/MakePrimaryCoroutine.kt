package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel

/**
 * Sets the given payment method as the primary one and publishes the outcome.
 *
 * @param paymentMethodId
 */
fun PaymentMethodViewModel.makePrimary(paymentMethodId: String) {
    viewModelScope.launch {
        // flowOn runs the operation on IO, while collection and the channel sends stay in
        // viewModelScope.
        CardSubmitOperation(database, paymentMethodId)
            .observe()
            .flowOn(Dispatchers.IO)
            .collect { result ->
                when (result) {

                    is EvsResult.Updated -> {
                        (cards as MutableCardsState).update(result.data)
                        // The card state is updated before the event is sent.
                        navigationChannel.send(PaymentMethodViewModel.ToastEvent.Cleared)
                    }

                    EvsResult.Cancelled -> {
                        navigationChannel.send(PaymentMethodViewModel.ToastEvent.Hidden)
                    }

                    is EvsResult.Failure -> {
                        val msgCode = result.messageKey
                        val msgContext = context
                        val fm = languageSettings.localizedStrings
                        val errorMessage = getMessage(msgContext, msgCode, fm)
                        // An empty lookup falls back to the generic error text, so a missing key
                        // still produces a message.
                        val resolvedErrorMessage = if (errorMessage.isEmpty()) {
                            getMessage(msgContext, "generic_errorMessage", fm)
                        } else {
                            errorMessage
                        }
                        navigationChannel.send(PaymentMethodViewModel.ToastEvent.ToastError(resolvedErrorMessage))
                    }
                    EvsResult.Done -> {
                        // Skipped when context is null.
                        context?.let { MessageBuilder.clearCache(LogoutListener(it, it), null, ApplicationScope, Dispatchers.IO, 2) }
                    }
                    else -> {}
                }
            }
    }
}
