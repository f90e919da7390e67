/*
 * Collects the charging-session list request on the IO dispatcher and hands each result to
 * ActiveSessionCollector. Without a connection repository it returns at once and collects nothing.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSession
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun RealSessionsStatusViewModel.observeMyActiveSession() {
    val repository = connectionRepository ?: return
    ListRequest(repository).asFlow<List<ChargingSession>>().flowOn(Dispatchers.IO).collect(
        ActiveSessionCollector(this@observeMyActiveSession)
    )
}
