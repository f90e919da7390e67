package com.obsatro.online.sdk.common.internal

/**
 * Fetches the summary of one charging session (getChargerSessionSummary).
 */
class SessionSummaryRequest(private val repository: ChargingSessionRepository, private val sessionId: String, private val chargerType: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getChargerSessionSummary(sessionId, chargerType)
}
