/*
 * Serializable request body pairing a charger's identifiers, type and creator with image content
 * and the charger's Address and Geometry; every field is nullable and each JSON key equals its
 * property name.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import com.tallerio.api.model.Geometry
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChargerImageRequest(
    @SerialName("chargerId")
    val chargerId: String?,

    @SerialName("createdBy")
    val createdBy: String?,

    @SerialName("hwId")
    val hwId: String?,

    @SerialName("chargerType")
    val chargerType: String?,

    @SerialName("imageContent")
    val imageContent: String?,

    @SerialName("address")
    val address: Address?,

    @SerialName("geometry")
    val geometry: Geometry?
)
