package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Turns each EvsResult into a DeleteState on topUpChannel. A value that is not an EvsResult throws
 * ClassCastException, and other results are ignored.
 */
class RequestSmsReferenceCollector<T>(private val model: WalletViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val dr = value as EvsResult<*>) {
            is EvsResult.Failure -> {
                val context = model.context
                val language = model.languageManager.getLanguage()
                var apiMessage = TranslationUtils.getTranslation(context, dr.message, language)
                // An empty translation of the API message falls back to the generic_errorMessage
                // text.
                if (apiMessage.isEmpty()) {
                    apiMessage = TranslationUtils.getTranslation(context, "generic_errorMessage", language)
                }
                model.topUpChannel.send(
                    WalletViewModel.DeleteState.Failure(
                        apiMessage
                    )
                )
            }
            EvsResult.Idle -> {
                model.topUpChannel.send(WalletViewModel.DeleteState.Idle)
            }
            is EvsResult.Completed -> {
                model.topUpChannel.send(
                    WalletViewModel.DeleteState.Completed
                )
            }
            // Logout sends nothing to the channel. It runs in GlobalScope, so it outlives this
            // collector, and it is skipped when context is null.
            EvsResult.Logout -> {
                model.context?.let { ctx ->
                    GlobalScope.launch(Dispatchers.IO) {
                        logoutUserAndRedirectToLogin(ctx)
                    }
                }
            }
            else -> {}
        }
    }
}
