/*
 * Runs UpdateUserAction for the given user as a flow on the IO dispatcher and passes each result
 * to UpdateUserCollector, which applies it to this MyAccountViewModel.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User
import com.tallerio.api.model.request.RegisterAccountResponse
import com.tallerio.myaccount.MyAccountViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun MyAccountViewModel.updateUserContinuation(user: User) {
    UpdateUserAction(repository, user).asFlow<RegisterAccountResponse>()
        .flowOn(Dispatchers.IO)
        .collect(UpdateUserCollector(this))
}
