/*
 * Carries a parsed connection reply: id, auth flag, code, message, redirect and session id.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * SerializedName keys such as _id act only under Gson; kotlinx uses property names.
 */
@Serializable
data class ConnectionResponse(
    @field:SerializedName("_id") val id: String?,
    @field:SerializedName("auth") val auth: Boolean?,
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("redirect") val redirect: String?,
    @field:SerializedName("sessionId") val sessionId: String?,
)
