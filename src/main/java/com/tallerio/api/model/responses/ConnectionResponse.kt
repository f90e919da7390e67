package com.tallerio.api.model.responses

import com.obsatro.online.sdk.common.internal.JsonKey
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so callers must handle absent values; JSON key "_id" maps to id.
 */
@Serializable
data class ConnectionResponse(
    @field:JsonKey("_id") val id: String?,
    @field:JsonKey("auth") val auth: Boolean?,
    @field:JsonKey("code") val code: String?,
    @field:JsonKey("message") val message: String?,
    @field:JsonKey("redirect") val redirect: String?,
    @field:JsonKey("sessionId") val sessionId: String?,
)
