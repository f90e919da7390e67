/*
 * Sends the user to the service's registerWL call in fetch, and processResult returns the reply
 * typed as RegisterAccountResponse.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User
import com.tallerio.api.model.request.RegisterAccountResponse

class AccountRegistrationTask(
    private val user: User,
    private val repository: FirebaseRepository,
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        // Overwrites the username on the passed user with the email.
        user.setUsername(user.getEmail())
        return repository.api.service.registerWL(user)
    }

    override fun processResult(result: Any?): Any? {
        // A result of any other type, or null, makes this cast throw.
        return result as RegisterAccountResponse
    }
}
