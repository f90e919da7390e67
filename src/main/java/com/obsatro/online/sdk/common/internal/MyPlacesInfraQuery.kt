package com.obsatro.online.sdk.common.internal

/**
 * Fetches the user's charging places with the sessions running on their chargers.
 */
class MyPlacesInfraQuery(private val repository: gb0) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getActiveSessionsOfMyChargers()
}
