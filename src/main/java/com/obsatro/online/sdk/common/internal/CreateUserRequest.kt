/*
 * Builds a User from the name and password and sends it to the service's recoverPassword call. The
 * email is set to nickname, and the username is nickname or, when nickname is null, userName.
 * processResult then casts whatever that call returned.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.User
import com.tallerio.api.model.responses.GenericSuccessResponse

class CreateUserRequest(val userName: String, val password: String , val nickname: String?, val apiHolder: FirebaseRepository) : AbstractFunction() {
    /**
     * A missing body throws here instead of being passed on.
     */
    override fun processResult(result: Any?): GenericSuccessResponse = result as GenericSuccessResponse

    override suspend fun fetch(): Any? {
        val user = User(userName,password, null)
        user.setEmail(nickname)
        user.setUsername(nickname ?: userName)
        return apiHolder.api.service.recoverPassword(user)
    }
}
