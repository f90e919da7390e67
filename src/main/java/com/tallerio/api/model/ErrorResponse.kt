package com.tallerio.api.model

import com.google.gson.annotations.SerializedName

/**
 * A refused request's body, as the server sends it: its text, translation key, the page a
 * refusal sends the user to and the amount it names. Every field may be absent.
 */
data class ErrorResponse(
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("redirect") val redirect: String?,
    @field:SerializedName("amount") val amount: Double?
)
