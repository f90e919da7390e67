package com.obsatro.online.sdk.common.internal

/**
 * Fetches the fleets whose EVs are shared with the user.
 */
class OtherFleetsLoader(private val repository: EvRepository) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getOtherEvs()
}
