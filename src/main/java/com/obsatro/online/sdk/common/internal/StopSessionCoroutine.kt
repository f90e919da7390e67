/*
 * Runs the stop request for a charging session as a flow on the IO dispatcher and reports each
 * result to the view model.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSession
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import com.tallerio.api.model.responses.ConnectionResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun stopSessionCoroutine(viewModel: RealSessionsStatusViewModel, session: ChargingSession) {
    // Returns at once, without sending the request, when the view model has no repository.
    val chargingSessionFlow = StopSessionRequest(viewModel.repository ?: return, session).asFlow<ConnectionResponse>().flowOn(Dispatchers.IO)
    // Every result of the stop request is reported to the view model
    chargingSessionFlow.collect(SessionStatusCollector(viewModel))
}
