package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.ChangePasswordRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

/**
 * A new password set with the recovery code the user received.
 */
class ChangePasswordResource(private val repository: FirebaseRepository, private val request: ChangePasswordRequest) :
    AbstractFunction() {
    override fun processResult(result: Any?): GenericSuccessResponse = result as GenericSuccessResponse

    override suspend fun fetch(): Any? = repository.api.service.resetPassword(request)
}
