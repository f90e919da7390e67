package com.tallerio.api.model

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * Both parts are nullable, so a response may carry either one alone.
 */
@Serializable
data class ErrorKmResponse(
    @field:u05("lastEvKms")
    val lastEvKms: LastEvKms?,
    @field:u05("message")
    val message: GenericSuccessResponse?
) : java.io.Serializable
