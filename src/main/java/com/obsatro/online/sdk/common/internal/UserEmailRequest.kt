/*
 * Request that sends a user's email to the backend and returns the response typed as
 * GenericSuccessResponse.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User
import com.tallerio.api.model.responses.GenericSuccessResponse

class UserEmailRequest(val repository: FirebaseRepository, val email: String) : AbstractFunction() {
    override suspend fun fetch(): Any? {
        // Only the email field of the User is filled; all other fields are null.
        return repository.api.service.sendUserEmail(User(null, email, null, null, null, null))
    }

    override fun processResult(result: Any?): Any? {
        // Throws a NullPointerException on a null result and a ClassCastException on any other
        // response type.
        return (result as GenericSuccessResponse?)!!
    }
}
