/*
 * Carries a generic success reply: auth flag, code, message, type and an extra string.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only extra is var, and reassigning it changes equals and hashCode.
 */
@Serializable
data class GenericSuccessResponse(
    @field:SerializedName("auth") val auth: Boolean?,
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("extra") var extra: String?,
)
