/*
 * Sends the old and new password in a change-password request and casts the raw result to a
 * generic success response.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.ChangePasswordRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

class ChangePasswordTask(val service : FirebaseRepository, val oldPassword : String,  val newPassword : String) : AbstractFunction() {
    /**
     * A missing body throws instead of being passed on.
     */
    override fun processResult(result: Any?): GenericSuccessResponse = result as GenericSuccessResponse

    /**
     * Builds the request from the two stored passwords and returns the result untyped, so
     * processResult does the cast.
     */
    override suspend fun fetch(): Any? = service.api.service.changePassword(ChangePasswordRequest(oldPassword, newPassword))
}
