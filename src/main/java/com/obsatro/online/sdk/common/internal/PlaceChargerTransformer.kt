/*
 * Fetches infrastructure places through the holder's API service. transform casts a raw response
 * to places and runs prepareCharger on each entry of chargers and listChargers, skipping null
 * lists, then returns the same list.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Place

class PlaceChargerTransformer(private val source: ChargerRepositoryHolder) : AbstractFunction() {
    override suspend fun execute(): List<Place> =
        source.repository.apiService.getMyInfrastructure()

    override fun transform(response: Any?): List<Place> {
        val places = response as List<Place>
        for (place in places) {
            place.chargers?.forEach { it.prepareCharger() }
            place.listChargers?.forEach { it.prepareCharger() }
        }
        return places
    }
}
