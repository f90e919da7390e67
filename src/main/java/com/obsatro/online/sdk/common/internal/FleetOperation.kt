/*
 * Creates a fleet through the repository's service and casts the response to Fleet; a null
 * response throws in processResult.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet

class FleetOperation(private val service: EvRepository, private val fleet: Fleet) : AbstractFunction() {
    override fun processResult(response: Any?): Any = (response as Fleet?)!!

    override suspend fun fetch(): Any? {
        return service.a.service.createFleet(fleet)
    }
}
