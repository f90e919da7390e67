/*
 * Remote action that removes one EV from a fleet: it sends a removal request holding a single Ev
 * with only its id set, and returns the response as a Fleet.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.api.model.Fleet
import com.tallerio.api.model.request.DeleteEvRequest

class DeleteEvAction(
    val evId: String,
    val repository: EvRepository,
    val fleetId: String,
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        val ev = Ev()
        ev.evId = evId
        return repository.a.service.removeEv(
            DeleteEvRequest(fleetId, mutableListOf(ev))
        )
    }

    /**
     * A null or non-Fleet response throws rather than returning null.
     */
    override fun processResult(fleet: Any?): Any = (fleet as Fleet?)!!
}
