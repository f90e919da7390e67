package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.ChangePasswordRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

class ChangePasswordTask(val service : FirebaseRepository, val oldPassword : String,  val newPassword : String) : AbstractFunction<GenericSuccessResponse>() {
    /**
     * A null response throws NullPointerException instead of being passed on.
     */
    override fun processResponse(response: GenericSuccessResponse?): GenericSuccessResponse = response!!

    /**
     * Both passwords are sent exactly as given; nothing is checked here.
     */
    override suspend fun execute(): GenericSuccessResponse = service.apiClient.api.changePassword(ChangePasswordRequest(oldPassword, newPassword))
}
