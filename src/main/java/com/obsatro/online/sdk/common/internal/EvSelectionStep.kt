package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

class EvSelectionStep(
    private val sessionContext: EventStorage,
    private val ev: Ev
) : AbstractFunction() {
    /**
     * Null or any non-Ev input makes this throw.
     */
    override fun transform(input: Any?): Any = input as Ev

    override suspend fun createEvent(): Any? {
        return (sessionContext.source.service as EvApi).writeEvent(ev)
    }
}
