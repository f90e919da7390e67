package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.LandingPageObject
import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString

/**
 * Once the tokens are stored, loads the signed-in user from the landing page, as the start does,
 * and hands it on as LoggedIn (empty when the load fails).
 */
class LoginViewModelCoroutine(private val model: LoginWebViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The user's cards and billing profile are checked first: a missing one leaves the map
        // the message that asks for them.
        VerifyBillingLambda(model).invokeSuspend()
        while (true) {
            val state = model.stateChannel.tryReceive().getOrNull() ?: break
            if (state is LoginWebViewModel.State.BillingInfo) UserResolver.saveInfoMessage(model.prefs, state.message)
        }
        LandingPageLoader(model.landingRepository, model.language).asFlow<LandingPageObject>().flowOn(Dispatchers.IO)
            .collect { result ->
                if (result is EvsResult.Success) {
                    val user = result.data.user
                    model.eventsChannel.send(LoginWebViewModel.LoginEvent.LoggedIn(if (user != null) FormatUtils.json.encodeToString(user) else ""))
                } else if (result != EvsResult.Loading) {
                    model.eventsChannel.send(LoginWebViewModel.LoginEvent.LoggedIn(""))
                }
            }
    }
}
