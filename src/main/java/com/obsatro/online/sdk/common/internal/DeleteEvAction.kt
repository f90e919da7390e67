package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.api.model.Fleet
import com.tallerio.api.model.request.DeleteEvRequest

class DeleteEvAction(
    val evId: String,
    val repository: BrandDataSource,
    val fleetId: String,
) : AbstractFunction<Fleet, Fleet>() {

    /**
     * Asks for only this EV, identified by evId alone, to be removed from fleetId.
     */
    override suspend fun requestTariff(): ApiResponse<Fleet> {
        val ev = Ev()
        ev.setEvId(evId)
        return (repository.apiHandler.apiService as ApiService).removeEvFromFleet(
            DeleteEvRequest(fleetId, mutableListOf(ev))
        )
    }

    /**
     * A null fleet throws NullPointerException.
     */
    override fun buildItem(fleet: Fleet?): Fleet = fleet!!
}
