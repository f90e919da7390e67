package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

suspend fun RealSessionsStatusViewModel.cancelSessionCoroutine(
    chargingSessionId: String,
    chargerId: String,
    locationId: String
) {
    // The cancel call runs on the background dispatcher. CancelSessionCollector handles each
    // result in the caller's context.
    val __result =
        ConnectionStationCall(sessionsRepository, chargingSessionId, chargerId, locationId).toFlow()
            .flowOn(CoroutineDispatchers.background)

    val _collector=CancelSessionCollector<EvsResult<*>>(this)
    __result.collect(_collector)


}
