/*
 * Maps each EvsResult from a flow onto the wallet model's topUpChannel. An error becomes ShowError
 * with a localized message, Loading becomes Idle, and Success becomes Completed. SessionExpired
 * emits nothing; instead it starts a logout on the IO dispatcher.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RequestSmsReferenceCollector<T>(private val model: WalletViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an EvsResult throws ClassCastException. Any result not matched below
        // falls into the empty else branch.
        when (val dr = value as EvsResult<*>) {
            is EvsResult.Error -> {
                val context = model.context
                val language = model.dataBse.currentLocale()
                var apiMessage = BundleUtils.getLocalizedString(context, dr.message, language)
                // When the API message has no localized text, the generic error message is shown
                // instead.
                if (apiMessage.isEmpty()) {
                    apiMessage = BundleUtils.getLocalizedString(context, "generic_errorMessage", language)
                }
                model.topUpChannel.emit(
                    WalletViewModel.DeleteState.ShowError(
                        apiMessage
                    )
                )
            }
            EvsResult.Loading -> {
                model.topUpChannel.emit(WalletViewModel.DeleteState.Idle)
            }
            is EvsResult.Success -> {
                model.topUpChannel.emit(
                    WalletViewModel.DeleteState.Completed
                )
            }
            EvsResult.SessionExpired -> {
                // With a null context no logout is started. The GlobalScope launch is not tied to
                // the model's lifetime.
                model.context?.let { ctx ->
                    GlobalScope.launch(Dispatchers.IO) {
                        LogoutListener(ctx, ctx).onUpdate()
                    }
                }
            }
            else -> {}
        }
    }
}
