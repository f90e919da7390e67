/*
 * Stops a charging session through the repository's service. fetch builds a
 * ConnectionStationRequest with the action "stop" from the session's fields and sends it through
 * createConnection. processResult casts the raw result to ConnectionResponse and throws if the
 * result is null or of another type.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.ConnectionResponse

class StopSessionRequest(private val repository: ChargingSessionRepository, private val chargingSession : ChargingSession) : AbstractFunction() {
    override fun processResult(result: Any?): ConnectionResponse {
        return result as ConnectionResponse
    }

    override suspend fun fetch(): Any? {
        // stops Connection request
        return repository.a.service.createConnection(
            ConnectionStationRequest(
                "stop",
                chargingSession.hwId,
                chargingSession.ev?.id ?: "-1",
                chargingSession.plugId,
                null,
                chargingSession.hwId,
                chargingSession.sessionId,
                chargingSession.idTag,
                null,
                chargingSession.chargerType,
                chargingSession.address,
                chargingSession.fees
            )
        )
    }
}
