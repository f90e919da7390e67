package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User
import com.tallerio.api.model.request.RegisterAccountResponse

class AccountRegistrationTask(
    private val user: User,
    private val repository: FirebaseRepository,
) : CoroutineRequestTask<User, RegisterAccountResponse>() {

    override suspend fun invokeSuspend(): Response<RegisterAccountResponse> {
        // Overwrites the username on the passed user, taking either the password or the email
        // depending on the access check.
        user.username = if (AccessChecker.hasAccess(107)) user.password else user.email
        return repository.api.service.registerWhiteLabelAccount(user)
    }

    /**
     * A null response throws NullPointerException.
     */
    override fun mapResponse(response: RegisterAccountResponse?): RegisterAccountResponse {
        return response!!
    }
}
