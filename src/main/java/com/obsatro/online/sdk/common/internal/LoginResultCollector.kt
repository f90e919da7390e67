/*
 * Turns each emitted login result into model state plus, for most results, an event on the model's
 * channel. Success saves the auth data in preferences, ErrorAuth keeps the tokens only on the
 * model, and Error resolves a translated message. Values matching no branch are dropped without
 * effect.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoginResultCollector(
    private val model: LoginWebViewModel
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (value) {
            // Loading sends no event and starts the update only when the model has a context, in a
            // GlobalScope job that is not cancelled with this collection.
            Result2.Loading -> {
                model.context?.let { ctx ->
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(ctx, ctx).onUpdate() }
                }
            }
            is Result2.Success<*> -> {
                // A payload that is not Auth throws ClassCastException here, before any preference
                // is written.
                model.prefs.setApiToken((value.data as Auth).token)
                model.prefs.setRefreshToken(value.data.refreshtoken)
                model.prefs.setUserId(value.data.id)
                // The name is written straight to the backing preferences
                model.prefs.prefs.edit().putString("local_data_name", value.data.name).apply()
                // Success is sent only after all four preference writes have been issued.
                model.eventChannel.send(Event.Success)
            }
            Result2.Idle -> model.eventChannel.send(Event.Idle)
            is Result2.ErrorAuth<*> -> {
                model.token = value.data.token
                model.refreshToken = value.data.refreshtoken
                model.eventChannel.send(Event.ErrorAuth)
            }
            is Result2.Error -> {
                var message: String = BundleUtils.getTranslation(
                    model.context,
                    value.errorStringKey,
                    model.stringsProvider.get()
                )
                // An empty translation for the error key falls back to the generic message.
                if (message.isEmpty()) {
                    message = BundleUtils.getTranslation(
                        model.context,
                        "generic_errorMessage",
                        model.stringsProvider.get()
                    )
                }
                model.eventChannel.send(Event.Error(message))
            }
        }
    }
}
