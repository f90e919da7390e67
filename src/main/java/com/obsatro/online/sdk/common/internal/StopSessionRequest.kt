package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.ConnectionResponse

class StopSessionRequest(private val repository: ConnectionRepository, private val chargingSession : ChargingSession) : AbstractFunction() {
    override fun mapResponse(responseObject: Any?): ConnectionResponse {
        // Throws if the response is null or of another type.
        return responseObject as ConnectionResponse
    }

    override suspend fun sendStopRequest(): Any? {
        // stops Connection request
        return repository.multiModeHandler.start_ConnectionRequest(
            ConnectionStationRequest(
                "stop",
                chargingSession.chargerId,
                chargingSession.ev?.id ?: "-1",
                chargingSession.plugId,
                null,
                chargingSession.chargerId,
                chargingSession.sessionId,
                chargingSession.idTag,
                null,
                chargingSession.stopDate,
                chargingSession.address,
                chargingSession.fees
            )
        )
    }
}
