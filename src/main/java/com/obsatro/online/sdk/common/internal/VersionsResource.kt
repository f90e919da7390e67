package com.obsatro.online.sdk.common.internal

/**
 * Fetches the versions of one EV brand and model.
 */
class VersionsResource(private val repository: EvRepository, private val brand: String, private val model: String) :
    AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.getEvVersions(brand, model)
}
