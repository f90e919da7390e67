/*
 * Builds a KmEvRequestTask from the reading and session identifiers, runs its flow on the IO
 * dispatcher and feeds every result to SendKmCollector until the flow completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.EvKms
import com.tallerio.api.model.responses.KmEvResponse
import com.tallerio.chargingsession.insertkm.InsertKmViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun sendKmCoroutine(
    viewModel: InsertKmViewModel,
    value: Double,
    evKms: EvKms?,
    sessionId: String,
    chargerId: String,
    userToken: String,
    vehicleIdentifier: String
) {
    // useAlternate is true only when evKms is present and its kms is non-null.
    val task = KmEvRequestTask(
        kilometers = value,
        sessionId = sessionId,
        token = chargerId,
        userId = userToken,
        vehicleId = vehicleIdentifier,
        useAlternate = evKms?.kms != null,
        service = viewModel.eventStorage
    )
    task.asFlow<KmEvResponse?>().flowOn(Dispatchers.IO).collect(SendKmCollector(viewModel))
}
