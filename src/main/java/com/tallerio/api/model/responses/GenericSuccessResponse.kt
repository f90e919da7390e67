package com.tallerio.api.model.responses

import com.obsatro.online.sdk.common.internal.JsonKey
import kotlinx.serialization.Serializable

/**
 * Extra is the only var; changing it changes equals and hashCode.
 */
@Serializable
data class GenericSuccessResponse(
    @field:JsonKey("auth") val auth: Boolean?,
    @field:JsonKey("code") val code: String?,
    @field:JsonKey("message") val message: String?,
    @field:JsonKey("type") val type: String?,
    @field:JsonKey("extra") var extra: String?,
)
