package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSession
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * The body of ChargingSummaryViewModel.startChargingSession: sends the session's plug (its
 * charger's hwId, type and plug id) as an "unlock" command (createConnection); loadingState is
 * true while the request runs.
 */
class ChargingSummaryStartCoroutine(
    private val viewModel: ChargingSummaryViewModel,
    private val station: ChargingSession,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = ConnectionStationRequest(
            "unlock", null, null, station.plugId, null, station.hwId, null, null, null, station.chargerType, null, null
        )
        val call = object : AbstractFunction() {
            override suspend fun fetch(): Any? = viewModel.repository.a.service.createConnection(request)
        }
        call.asFlow<Any?>().flowOn(Dispatchers.IO).collect { viewModel.loadingState.value = it == EvsResult.Loading }
    }
}
