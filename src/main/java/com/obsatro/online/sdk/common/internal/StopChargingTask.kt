/*
 * Sends a stop request for a plug's charging session and returns the response as a
 * ConnectionResponse.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.ConnectionResponse

class StopChargingTask(
    private val service: ChargingSessionRepository,
    private val chargePointId: String?,
    private val plug: Plug?,
    private val stationId: String?
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        // A plug without a session sends evId "-1" with null session and tag fields, and
        // chargePointId fills two slots of the request.
        return service.a.service.createConnection(
            ConnectionStationRequest(
                "stop", chargePointId, plug?.session?.evId ?: "-1",
                plug?.plugId, null, chargePointId,
                plug?.session?.sessionId,
                plug?.session?.idTag, null, stationId, null, null
            )
        )
    }

    override fun processResult(result: Any?): ConnectionResponse {
        // A null result throws here, and any other type fails the cast.
        return (result as ConnectionResponse?)!!
    }
}
