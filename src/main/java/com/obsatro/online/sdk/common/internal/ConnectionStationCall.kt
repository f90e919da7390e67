/*
 * Sends a connection-station request through the repository's transactionFailed service call. Only
 * the station id, connector type and auth token are filled in, and every other field is null.
 * processResult then casts the raw result.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

class ConnectionStationCall(
    private val service: ChargingSessionRepository,
    private val stationId: String?,
    private val connectorType: String,
    private val authToken: String
) :
    AbstractFunction() {

    /**
     * A null station id is sent as "-1".
     */
    override suspend fun fetch(): Any? =
        service.a.service.transactionFailed(
            ConnectionStationRequest(
                null,
                null,
                stationId ?: "-1",
                connectorType,
                null,
                authToken,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        )

    /**
     * Throws if the result is null or is not a GenericSuccessResponse.
     */
    override fun processResult(result: Any?): Any? = result as GenericSuccessResponse

}
