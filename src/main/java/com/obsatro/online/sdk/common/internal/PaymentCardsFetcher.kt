package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

/**
 * The user's favourite chargers from the API, as GetFavouritesCoroutine fetches them.
 */
class PaymentCardsFetcher(private val repository: ChargerRepository) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.apiClient.service.getFavourites()

    fun getFavourites() = asFlow<List<Charger>>()
}
