/*
 * Removes an EV from a fleet by running DeleteEvAction as a flow on the IO dispatcher. Each result
 * goes to RemoveEvCollector.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal class RemoveEvContinuation (private val viewModel : EvsViewModel,private val fleetId: String,
                                     private val evId: String) {
    suspend fun execute(){
        // Throws if the view model has no repository.
        val repository = viewModel.repository!!
        val  removeVehicleAction = DeleteEvAction(evId,repository,fleetId)

        removeVehicleAction.asFlow<Fleet>().flowOn(Dispatchers.IO).collect(RemoveEvCollector(viewModel))
    }
}
