/*
 * Runs an email-change request on the IO dispatcher and sends a LogoutState on navigationChannel
 * for each result the flow emits. A session-expired result sends nothing and runs
 * LogoutListener.onUpdate in a background coroutine when appContext is non-null.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

suspend fun MyAccountViewModel.changeEmail(email: String) {
    val request = UserEmailRequest(repository, email)
    val result = request.asFlow<GenericSuccessResponse>()
    // flowOn moves only the upstream request work to IO, and the collect block below runs in the
    // caller's context.
    val flow = result.flowOn(Dispatchers.IO)

    flow.collect { result ->
        when (result) {

            is EvsResult.Success -> {
                MyAccountViewModel.LogoutState.Idle
            }

            EvsResult.Loading -> {
                MyAccountViewModel.LogoutState.LoggedOut
            }

            is EvsResult.Error -> {
                val context = appContext
                val lang = database.currentLocale()

                // The error message is used as a localized key, and an empty lookup falls back to
                // generic_errorMessage in the same locale.
                val msg = BundleUtils.getLocalizedString(context, result.message, lang)
                    .ifEmpty {
                        BundleUtils.getLocalizedString(context, "generic_errorMessage", lang)
                    }
                MyAccountViewModel.LogoutState.ShowError(msg)
            }

            EvsResult.SessionExpired -> {
                val context = appContext

                if (context != null) {
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
                }

                // Null skips the send below.
                null
            }
        }?.let { navigationChannel.send(it) }
    }
}
