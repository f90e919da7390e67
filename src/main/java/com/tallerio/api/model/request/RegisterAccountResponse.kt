/*
 * Pairs the registered User with a GenericSuccessResponse under the message key; user is declared
 * non-null, while message may be null.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.User
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterAccountResponse(
    @field:SerializedName("user")
    val user: User,
    @field:SerializedName("message")
    val message: GenericSuccessResponse?,
)
