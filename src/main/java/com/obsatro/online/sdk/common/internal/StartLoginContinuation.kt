/*
 * Runs the login flow for a user and handles each result on the view model. A loading result posts
 * an event. A success stores the tokens and identity in preferences, then refreshes the messaging
 * token in the background. Errors become user-facing messages, and an expired session triggers a
 * logout. The token refresh is a chain: LoginSuccessListener clears the stored Firebase token and
 * asks Firebase Messaging for a new one. When that request finishes, TokenSentListener sends the
 * token, but only if the task succeeded.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth
import com.tallerio.api.model.User
import com.tallerio.myaccount.login_create_account.CreateAccountViewModel
import com.tallerio.objects.GenericListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class StartLoginContinuation(private val model: CreateAccountViewModel, private val user: User) {

    suspend fun run() {
        // flowOn moves only the upstream flow to the IO dispatcher. The collector's emit still
        // runs in the caller's context, one value at a time.
        FirebaseUserFlow(model.firebaseRepository, user).flow().flowOn(Dispatchers.IO).collect(
            AuthResultCollector(
                model,
                user
            )
        )
    }

    class AuthResultCollector(
        private val model: CreateAccountViewModel,
        private val user: User
    ) : FlowCollector<EvsResult<Auth>> {
        override suspend fun emit(value: EvsResult<Auth>) {
            when (value) {
                is EvsResult.SessionExpired -> model.context?.let {
                    // An expired session logs the user out. Without a context, nothing happens.
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
                }
                is EvsResult.Loading -> model.events.send(CreateAccountViewModel.Event.Loading)
                is EvsResult.Success -> {
                    // Tokens, email, name and user id are written before isLoggedIn is set and
                    // before LoggedIn is sent, so they are already stored when the event arrives.
                    model.preferences.apply {
                        setApiToken(value.data.token)
                        setRefreshToken(value.data.refreshtoken)
                        prefs.edit().putString("local_data_username", user.getEmail()).apply()
                        prefs.edit().putString("local_data_name", value.data.name).apply()
                        setUserId(value.data.id)
                    }
                    model.isLoggedIn = true
                    val listener = LoginSuccessListener(model, value)
                    GlobalScope.launch(Dispatchers.IO) {
                        listener.onUpdate()
                    }
                    model.events.send(CreateAccountViewModel.Event.LoggedIn)
                }
                is EvsResult.Error -> {
                    // An inactive account gets its own event and skips every message lookup below.
                    if (value.message == "server_user_not_active") {
                        model.events.send(CreateAccountViewModel.Event.UserNotActive)
                        return
                    }

                    // Unless the icon is "dialog", the message is used as a translation key. An
                    // empty result falls back to the generic error text. For "dialog" errors, a
                    // message is shown only if findErrorMessage or the error field gives a
                    // non-empty string.
                    if (value.icon != "dialog") {
                        val translations = model.database.keyValueDao()
                        var msg = BundleUtils.getTranslation(
                            model.context,
                            value.message,
                            translations
                        )
                        if (msg.isEmpty())
                            msg = BundleUtils.getTranslation(
                                model.context,
                                "generic_errorMessage",
                                translations
                            )
                        model.events.send(CreateAccountViewModel.Event.ShowError(msg))
                        return
                    }
                    (model.findErrorMessage(value.message) ?: value.error)?.takeIf { it.isNotEmpty() }?.let { msg ->
                        model.events.send(CreateAccountViewModel.Event.ShowMessage(msg))

                    }
                }
            }

        }

        class LoginSuccessListener(
            private val model: CreateAccountViewModel,
            private val result: EvsResult.Success<Auth>
        ) : GenericListener {
            override fun onUpdate() {
                // The stored token is cleared before the fetch starts, so if the fetch fails, no
                // token is left stored here.
                model.preferences.setFirebaseToken(null)
                FirebaseMessaging.getInstance().token.addOnCompleteListener(
                    TokenSentListener(model)
                )
            }
        }

        /**
         * Sends the device's messaging token for the signed-in user once Firebase hands it over.
         */
        class TokenSentListener(
            private val model: CreateAccountViewModel
        ) : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                // A failed token request is dropped without a retry.
                if (task.isSuccessful) {
                    GlobalScope.launch(Dispatchers.IO) { SendTokenContinuation(model, task, null, false)() }
                }
            }
        }
    }

}
