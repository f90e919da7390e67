package com.obsatro.online.sdk.common.internal

/**
 * Fetches the models of one EV brand from the catalogue.
 */
class ChargerListCall(private val repository: EvRepository?, private val brand: String) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository!!.a.service.getEvModels(brand)
}
