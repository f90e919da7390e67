package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Address
import com.tallerio.api.model.Charger
import com.tallerio.api.model.request.ConnectionStationRequest

/**
 * Asks for a charge later (submitChargingSchedule): the charger's plug, the EV, the contract's id
 * and the plug's tariff, from the start to the stop date (as the schedule's pickers send them), at
 * the charger's address. The charger's fees and name go with the call but not in the request,
 * which has no place for either.
 */
class ChargingScheduleCall(
    private val apiClient: ApiClient,
    private val chargerId: String?,
    private val plugId: String?,
    private val evId: String?,
    private val stopDate: String?,
    private val startDate: String?,
    private val contractId: String?,
    private val tariffId: String?,
    @Suppress("unused") private val fees: Charger.Fees?,
    @Suppress("unused") private val chargerName: String?,
    private val address: Address?
) : AbstractFunction() {
    override suspend fun fetch(): Any? = apiClient.service.submitChargingSchedule(
        ConnectionStationRequest(
            "start", chargerId, evId, plugId, tariffId, null, null, contractId, null, startDate, stopDate, null, address, null
        )
    )
}
