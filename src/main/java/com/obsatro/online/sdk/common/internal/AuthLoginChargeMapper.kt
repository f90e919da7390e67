/*
 * Fills the two hooks of AuthBodyErrorRepository for the login-charge call: the request carries
 * loginToken as its code, and the Auth body comes back unchanged.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth
import com.tallerio.api.model.request.AuthLoginChargeRequest
import retrofit2.Response

class AuthLoginChargeMapper(
    val repository: FirebaseRepository,
    val loginToken: String
) : AuthBodyErrorRepository<Auth, Auth>() {
    override suspend fun fetchResponse(): Response<Auth> {
        // The code goes out in an AuthLoginChargeRequest.
        return repository.api.service.authenticateGoCharge(
            AuthLoginChargeRequest(
                code = loginToken
            )
        )
    }

    /**
     * Input and output types are both Auth, so no conversion is done.
     */
    override fun mapBody(body: Auth): Auth {
        return body
    }
}
