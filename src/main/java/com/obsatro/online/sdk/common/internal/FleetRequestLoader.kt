package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet
import com.tallerio.api.model.responses.GenericSuccessResponse

/**
 * Leaves the group of drivers of a fleet whose EVs others share with the user (the fleet by its id).
 */
class FleetRequestLoader(private val repository: EvRepository?, private val fleetId: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository!!.a.service.leaveGroupDrivers(Fleet(fleetId, null))

    fun flow() = asFlow<GenericSuccessResponse>()
}
