package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSession
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

/**
 * Builds a stop request for this session from the view model's repository and feeds its results to
 * SessionStatusCollector.
 */
suspend fun stopChargingCoroutine2(viewModel: RealSessionsStatusViewModel, session: ChargingSession) {
    val chargingSessionFlow = oy0.c0(StopSessionRequest(viewModel.repository, session).asFlow(), o61.b)
    // Every result of the stop request is reported to the view model
    chargingSessionFlow.a(SessionStatusCollector(viewModel))
}
