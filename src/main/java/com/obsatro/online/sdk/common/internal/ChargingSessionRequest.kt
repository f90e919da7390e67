package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.api.model.responses.ChargingSessionInfoListResponse

class ChargingSessionRequest(
    private val repository: ChargingSessionRepository,
    private val dateFrom: String,
    private val dateTo: String,
) : NetworkRequest<ChargingSessionInfoListResponse, ChargingSessionInfo>() {
    /**
     * Throws ClassCastException if the service is not an EventDao.
     */
    override suspend fun createCall() =
        (repository.apiClient.service as EventDao).checkChargingSession(dateFrom, dateTo)

    /**
     * Keeps only the first session. Returns null if the response or its list is null, or the list
     * is empty.
     */
    override fun processResponse(response: ChargingSessionInfoListResponse?): ChargingSessionInfo? {
        return response?.chargingSessions?.firstOrNull()
    }
}
