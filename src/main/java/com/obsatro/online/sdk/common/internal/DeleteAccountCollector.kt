/*
 * Turns each result of an account deletion flow into a profile state pushed on the view model's
 * _logouts flow, localizing messages with the view model's context and language.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class DeleteAccountCollector(private val viewModel: MyAccountViewModel) : FlowCollector<EvsResult<*>> {

    override suspend fun emit(value: EvsResult<*>) {
        when (value) {
            is EvsResult.Error -> {
                val context = viewModel.context
                val language = viewModel.language
                // The error's message field is used as a translation key, not as display text.
                val localized = BundleUtils.getLocalizedString(context, value.message, language)
                // Falls back to the generic message when the code has no translation
                val resolvedMessage = if (localized.isEmpty()) {
                    BundleUtils.getLocalizedString(context, "generic_errorMessage", language)
                } else {
                    localized
                }
                viewModel._logouts.emit(MyAccountViewModel.ProfileState.ShowError(resolvedMessage))
            }

            EvsResult.Loading -> {
                viewModel._logouts.emit(MyAccountViewModel.ProfileState.Cancelled)
            }

            is EvsResult.Success -> {
                // An empty string is sent when the success key has no translation, so Success
                // always carries a non-null message.
                val message: String = viewModel.localizeOrNull("userDeleteAccount_responseMessage") ?: ""
                viewModel._logouts.emit(MyAccountViewModel.ProfileState.Success(message))
            }

            // Nothing is emitted here; the sign-out runs on the IO dispatcher in a global scope,
            // so it is not awaited and outlives this collector.
            EvsResult.SessionExpired -> {
                // The session is over: the app signs out; no state is sent.
                viewModel.context.let { context ->
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }
            }
        }
    }
}
