/*
 * Carries the four nullable values sent to activate a physical card.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName equals its property name, so Gson and kotlinx serialization read and write
 * the same JSON keys.
 */
@Serializable
data class EvioPhysicalCardActivateRequest(

    @SerializedName("nif") val nif: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("contractId") val contractId: String?
)
