/*
 * Sends the username and password as a User to changeMobile and passes the response on.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User
import com.tallerio.api.model.responses.GenericSuccessResponse

class LoginRequest(
    private val service: FirebaseRepository,
    private val username: String,
    private val password: String
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        val response = service.api.service.changeMobile(
            User(username, password, null)
        )
        return response
    }

    override fun processResult(result: Any?): Any {
        // Throws when the result is null or is not a GenericSuccessResponse.
        return (result as GenericSuccessResponse?)!!
    }
}
