package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

/**
 * Makes one of the user's EVs the primary one.
 */
class MakePrimaryEvRequest(private val repository: EvRepository, private val evId: String) : AbstractFunction() {
    override suspend fun fetch(): Any? =
        repository.a.service.patchEv(Ev(evId).apply { this.evId = evId; primaryEV = true })
}
