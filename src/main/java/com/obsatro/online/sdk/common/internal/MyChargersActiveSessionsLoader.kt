/*
 * Fetches the active sessions of the user's chargers from the repository's service; processResult
 * casts the result to a List and throws on null.
 */
package com.obsatro.online.sdk.common.internal

class MyChargersActiveSessionsLoader(private val repository: ChargingSessionRepository) : AbstractFunction() {

    override fun processResult(value: Any?): Any? = (value as List<*>?)!!

    override suspend fun fetch(): Any? {
        return repository.a.service.getActiveSessionsOfMyChargers()
    }
}
