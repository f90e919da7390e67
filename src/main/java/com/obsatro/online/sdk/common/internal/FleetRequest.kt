/*
 * A request that deletes a fleet by id through the repository's service, then tags the success
 * response with that fleet id in its extra field.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet
import com.tallerio.api.model.responses.GenericSuccessResponse

class FleetRequest(private val `value`: EvRepository, private val fleetId: String) : AbstractFunction() {

    override fun processResult(`value`: Any?): Any {
        val transformed = `value` as GenericSuccessResponse?
        transformed?.extra = fleetId
        return transformed!!
    }

    override suspend fun fetch(): Any {
        return this.`value`.a.service.deleteFleet(Fleet(fleetId, null))
    }
}
