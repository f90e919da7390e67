/*
 * Fetches the other-infrastructure place list and normalizes every charger in both the chargers
 * and listChargers of each place, then returns the same list.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Place

class PlaceChargerLoader(private val repository: ChargerRepositoryHolder) : AbstractFunction() {
    override suspend fun fetch(): Any? {
        return repository.client.service.getOtherInfrastructure()
    }

    override fun processResult(result: Any?): Any? {
        // A null list throws at the !!, while a place whose charger lists are null is skipped.
        return (result as List<Place>?)!!.run {
            this.forEach { place ->
                val chargers = place.chargers
                chargers?.forEach {
                    it.normalize()
                }
                place.listChargers?.forEach { charger->
                    charger.normalize()
                }
            }
            this
        }
    }
}
