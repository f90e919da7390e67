/*
 * Sends a plug update through the view model's repository and streams the results to
 * UpdatePlugCollector. flowOn runs the request on the IO dispatcher while collection stays on the
 * caller's context. The function suspends until the flow completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Plug
import com.tallerio.mychargers.MyChargersViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun updatePlug(viewModel: MyChargersViewModel, plug: Plug, shortPlugId: String){

    val repository: ChargerRepository = viewModel.chargerRepository
    val finalHubDataResponse = SendChargerRequest(shortPlugId, plug, repository).execute()
        .flowOn(Dispatchers.IO)

    finalHubDataResponse.collect(UpdatePlugCollector(viewModel))

}
