/*
 * Response for active networks: it pairs a contract with a success message, and either one may be
 * missing from the payload.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.Contract
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveNetworksResponse(
    @SerializedName("contract") val contract: Contract?,
    @SerializedName("message") val message: GenericSuccessResponse?
)
