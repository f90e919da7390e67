package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel

class DeleteCardPaymentJob(private val model: PaymentMethodViewModel, private val idCard: String) {
    suspend fun run() {
        // The delete flow is observed on CoroutineDispatchers.IO.
        CoroutineUtils.flowOn(DeleteCardFlow(model.database, idCard).observe(), CoroutineDispatchers.IO)
            .collect { result ->
                when (result) {
                    is EvsResult.Error -> {
                        val context = model.context
                        val remoteDataStore = model.localization.store()

                        val localizedMessage = UiUtils.localize(context, result.message, remoteDataStore)
                        // When the localized message is empty, the generic_errorMessage key is
                        // shown instead.
                        val messageToShow = localizedMessage.ifEmpty {
                            UiUtils.localize(context, "generic_errorMessage", remoteDataStore)
                        }

                        model.stateChannel.send(PaymentMethodViewModel.NavigationEvent.Error(messageToShow))
                    }

                    EvsResult.Finish -> {
                        model.stateChannel.send(PaymentMethodViewModel.NavigationEvent.Finish)
                    }

                    is EvsResult.Update -> {
                        (model.cards as MutableObservable).update(result.value)
                        model.stateChannel.send(PaymentMethodViewModel.NavigationEvent.Dismiss)
                    }

                    EvsResult.Logout -> {
                        // With no context, the logout is skipped.
                        model.context?.let {
                            LogoutHelper.logout(
                                LogoutListener(it, it),
                                scope = AppScope,
                                dispatcher = CoroutineDispatchers.IO
                            )
                        }
                    }
                }
            }
    }
}
