/*
 * Holds the email, phone prefix and number, name and address sent for a physical card request, and
 * any of these fields may be null.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads and writes the id property under the _id key.
 */
@Serializable
data class PhysicalCardRequest(
    @field:SerializedName("email") val email: String?,
    @field:SerializedName("_id") val id: String?,
    @field:SerializedName("internationalPrefix") val internationalPrefix: String?,
    @field:SerializedName("mobile") val mobile: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("address") val address: Address?
)
