/*
 * Applies each phone-login result to the LoginWebViewModel. Success stores the returned token and
 * refresh token, then emits Success. An error clears both tokens and emits an Error. Loading is
 * forwarded as is. Idle launches a ContextAction on ApplicationScope with the IO dispatcher, but
 * only when the model has a context.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

internal class SendPhoneNumberResultCollector(
    private val model: LoginWebViewModel
) : FlowCollector<EvsResult<Auth>> {
    override suspend fun emit(value: EvsResult<Auth>) {
        when (value) {
            is EvsResult.Error -> {
                model.preferences.setApiToken(null)
                model.preferences.setRefreshToken(null)
                // A message mapped for the error code takes precedence. The result's own message
                // is used when the code has no entry.
                val message = model.errorMessages.messages[value.code] ?: value.message
                model.uiEvents.emit(LoginWebViewModel.UiEvent.Error(message))
            }

            EvsResult.Loading -> model.uiEvents.emit(LoginWebViewModel.UiEvent.Loading)

            is EvsResult.Success -> {
                val result = value.data
                model.preferences.setApiToken(result.token)
                model.preferences.setRefreshToken(result.refreshtoken)
                model.uiEvents.emit(LoginWebViewModel.UiEvent.Success) // Success
            }

            EvsResult.Idle -> model.context?.let { context ->
                launchAction(ContextAction(context, context), scope = ApplicationScope, dispatcher = Dispatchers.IO)
            }
        }
    }
}
