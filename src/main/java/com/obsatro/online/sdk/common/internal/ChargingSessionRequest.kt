/*
 * Asks the repository's service for charging sessions between dateFrom and dateTo. processResult
 * then keeps only the first session, giving null for a null response, a null list or an empty
 * list.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.api.model.responses.ChargingSessionInfoListResponse

class ChargingSessionRequest(
    private val repository: ChargingSessionRepository,
    private val dateFrom: String,
    private val dateTo: String,
) : AbstractFunction() {
    override suspend fun fetch(): Any? =
        repository.a.service.checkChargingSession(dateFrom, dateTo)

    override fun processResult(result: Any?): ChargingSessionInfo? {
        val response = result as ChargingSessionInfoListResponse?
        return response?.chargingSessions?.firstOrNull()
    }
}
