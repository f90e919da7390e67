/*
 * Reports a distance in kms with the EV, charger type, session and user it belongs to, all
 * nullable.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class KmEvRequest(

    @SerializedName("kms") val kms: Double?,
    @SerializedName("evID") val evID: String?,
    @SerializedName("chargerType") val chargerType: String?,
    @SerializedName("sessionID") val sessionID: String?,
    @SerializedName("userID") val userID: String?
)
