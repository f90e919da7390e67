/*
 * Carries a token and a refresh token, both nullable strings, as one request body.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class FirebaseData(

    @SerializedName("token") val token: String?,
    @SerializedName("refreshToken") val refreshToken: String?
)
