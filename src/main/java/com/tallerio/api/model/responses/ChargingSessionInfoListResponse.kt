/*
 * Wraps the list of charging sessions that one API response returns.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.ChargingSessionInfo
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both annotations map the singular key chargingSession onto the plural property, so Gson and
 * kotlinx serialization read the same JSON key; the list is declared non-null.
 */
@Serializable
class ChargingSessionInfoListResponse(
    @SerialName("chargingSession")
    @SerializedName("chargingSession")
    val chargingSessions: List<ChargingSessionInfo>
)
