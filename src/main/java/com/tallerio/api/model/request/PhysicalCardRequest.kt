package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so any may be left unset; property id carries the "_id" key.
 */
@Serializable
data class PhysicalCardRequest(
    @field:u05("email") val email: String?,
    @field:u05("_id") val id: String?,
    @field:u05("internationalPrefix") val internationalPrefix: String?,
    @field:u05("mobile") val mobile: String?,
    @field:u05("name") val name: String?,
    @field:u05("address") val address: Address?
)
