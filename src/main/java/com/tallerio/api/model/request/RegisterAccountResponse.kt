package com.tallerio.api.model.request

import com.tallerio.api.model.User
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * Only user is non-null here; message may be null.
 */
@Serializable
data class RegisterAccountResponse(
    @field:u05("user")
    val user: User,
    @field:u05("message")
    val message: GenericSuccessResponse?,
)
