package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

suspend fun RealSessionsStatusViewModel.observeMyActiveSession() {
    // flowOn moves only the upstream request to the io dispatcher, while collection stays in the
    // caller's context.
    ActiveSessionRequest(connectionRepository).asFlow().flowOn(AppDispatchers.io).collect(
        ActiveSessionCollector(this@observeMyActiveSession)
    )
}
