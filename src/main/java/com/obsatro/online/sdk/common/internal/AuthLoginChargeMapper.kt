package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Auth
import com.tallerio.api.model.request.AuthLoginChargeRequest

class AuthLoginChargeMapper(
    val repository: FirebaseRepository,
    val loginToken: String
) : AuthBodyErrorRepository<Auth?>() {
    override suspend fun fetchResponse(): Result<Auth> {
        // Requires the api target to be an EvioApiService; the token goes out in an
        // AuthLoginChargeRequest.
        return (repository.api.target as EvioApiService).authenticateGoCharge(
            AuthLoginChargeRequest(
                loginToken = loginToken
            )
        )
    }

    override fun mapBody(body: Auth?): Auth {
        return body!!
    }
}
