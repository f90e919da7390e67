/*
 * Pairs lastEvKms data with a message body, and both are nullable, so a reply that lacks either
 * key still decodes.
 */
package com.tallerio.api.model

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorKmResponse(
    @field:SerializedName("lastEvKms")
    val lastEvKms: LastEvKms?,
    @field:SerializedName("message")
    val message: GenericSuccessResponse?
) : java.io.Serializable
