/*
 * Deletes the saved card idCard through DeleteCardFlow and turns each result into view-model
 * updates. An error becomes a translated ShowError event, and Loading emits Finish. Success stores
 * the returned data in model.cards and emits Dismiss. An expired session starts a logout. The
 * class is itself a suspend function of a CoroutineScope, so it can be passed where such a block
 * is expected; invoking it just calls run and ignores the scope.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.MutableLiveData
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class DeleteCardPaymentJob(private val model: PaymentMethodViewModel, private val idCard: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The delete flow is observed on Dispatchers.IO.
        DeleteCardFlow(model.database, idCard).observe().flowOn(Dispatchers.IO)
            .collect { result ->
                when (result) {
                    is EvsResult.Error -> {
                        val context = model.context
                        val remoteDataStore = model.database2.translationDao()

                        val localizedMessage = BundleUtils.getTranslation(context, result.message, remoteDataStore)
                        // When the result's message translates to an empty string, the
                        // generic_errorMessage translation is shown instead.
                        val messageToShow = localizedMessage.ifEmpty {
                            BundleUtils.getTranslation(context, "generic_errorMessage", remoteDataStore)
                        }

                        model.stateChannel.emit(PaymentMethodViewModel.NavigationEvent.ShowError(messageToShow))
                    }

                    EvsResult.Loading -> {
                        model.stateChannel.emit(PaymentMethodViewModel.NavigationEvent.Finish)
                    }

                    is EvsResult.Success -> {
                        (model.cards as MutableLiveData<Any?>).value = result.data
                        model.stateChannel.emit(PaymentMethodViewModel.NavigationEvent.Dismiss)
                    }

                    EvsResult.SessionExpired -> {
                        // With a null model.context, no logout is started.
                        model.context?.let {
                            GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
                        }
                    }
                }
            }
    }
}
