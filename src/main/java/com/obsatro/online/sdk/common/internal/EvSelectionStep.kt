/*
 * Sends the given Ev to the service's updateEv through the repository, then casts whatever the
 * fetch returned back to Ev.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

class EvSelectionStep(
    private val sessionContext: EvRepository,
    private val ev: Ev
) : AbstractFunction() {
    override fun processResult(input: Any?): Any = input as Ev

    override suspend fun fetch(): Any? {
        return sessionContext.a.service.updateEv(ev)
    }
}
