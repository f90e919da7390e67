package com.obsatro.online.sdk.common.internal

/**
 * Fetches the fleets whose EVs are shared with the user.
 */
class xg1(private val repository: mf1) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getOtherEvs()
}
