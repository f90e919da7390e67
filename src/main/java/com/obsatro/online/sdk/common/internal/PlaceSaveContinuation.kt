/*
 * Saves a place through the DAO's service. It then passes every charger in both charger lists to
 * BundleUtils.setLastAdd and returns the place.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Place

class PlaceSaveContinuation(private val owner: ChargerRepositoryHolder, private val place: Place) : AbstractFunction() {
    override suspend fun createCall(): Any? {
        val evioDao = owner.evioDao
        return evioDao.service.saveInfrastructure(place)
    }

    override fun processResponse(response: Any?): Any? {
        // A null or non-Place response throws here.
        return (response as Place).also {
            it.chargers?.forEach { charger -> BundleUtils.setLastAdd(charger) }
            it.listChargers?.forEach { charger -> BundleUtils.setLastAdd(charger) }
        }
    }
}
