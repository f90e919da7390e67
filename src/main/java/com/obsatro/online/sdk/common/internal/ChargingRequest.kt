package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Address
import com.tallerio.api.model.Fees
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.api.model.responses.ConnectionResponse
import kotlinx.coroutines.flow.Flow

/**
 * The start of a charging session (createConnection "start"), with what StartChargingCoroutine reads
 * from the view model: the charger's hwId (evseId, sent as its id too, as a stop sends it), the EV
 * (accountId), the plug (locationId), its tariff, the contract's card (sessionId, the session's
 * idTag), the charger's type (connectorId), its address and fees.
 */
class ChargingRequest(
    private val connectionRepository: ChargingSessionRepository?,
    private val evseId: String?,
    private val accountId: String?,
    private val locationId: String?,
    private val tariffId: String,
    private val sessionId: String,
    private val connectorId: String?,
    private val address: Address?,
    private val fees: Fees?
) : AbstractFunction() {
    override suspend fun fetch(): Any? = connectionRepository!!.a.service.createConnection(
        ConnectionStationRequest(
            "start", evseId, accountId ?: "-1", locationId, tariffId, evseId, null, sessionId, null,
            connectorId, address, fees
        )
    )

    override fun processResult(result: Any?): ConnectionResponse = result as ConnectionResponse

    fun build(): Flow<EvsResult<ConnectionResponse>> = asFlow()
}
