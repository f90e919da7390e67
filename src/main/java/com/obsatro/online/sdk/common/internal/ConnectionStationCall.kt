package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

class ConnectionStationCall(
    private val service: ChargingService,
    private val stationId: String?,
    private val connectorType: String,
    private val authToken: String
) :
    AbstractFunction() {

    /**
     * A missing station id is sent as "-1"; the other request fields stay null.
     */
    override suspend fun call(): Any? =
        service.database.api.reportTransactionFailed(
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
     * Throws ClassCastException when the response is not a GenericSuccessResponse.
     */
    override fun convert(response: Any): Any = response as GenericSuccessResponse

}
