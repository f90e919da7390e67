/*
 * Runs the login charge mapping as a flow and passes each value it emits to a LoginResultCollector
 * bound to the same model.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.myaccount.login_create_account.loginfromwebview.LoginWebViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun loginGoChargeCoroutine(model: LoginWebViewModel, codeParam: String) {
    // flowOn moves only the upstream mapper work onto IO, while collection stays in the caller's
    // context.
    AuthLoginChargeMapper(model.firebaseRepository, codeParam).asFlow()
        .flowOn(Dispatchers.IO)
        .collect(LoginResultCollector(model))
}
