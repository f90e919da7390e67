/*
 * Starts the cancel-session call for one charging session on the IO dispatcher and feeds each
 * result to CancelSessionCollector, which updates this view model.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun RealSessionsStatusViewModel.cancelSessionCoroutine(
    chargingSessionId: String,
    chargerId: String,
    locationId: String
) {
    val __result =
        ConnectionStationCall(sessionsRepository ?: return, chargingSessionId, chargerId, locationId).asFlow<GenericSuccessResponse>()
            .flowOn(Dispatchers.IO)

    val _collector=CancelSessionCollector<EvsResult<*>>(this)
    __result.collect(_collector)


}
