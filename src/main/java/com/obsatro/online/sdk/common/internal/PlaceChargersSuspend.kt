/*
 * execute passes the place to the dao's createInfrastructure, and invokeSuspend takes a Place
 * result, runs BundleUtils.prepareCharger on each entry of its chargers and listChargers, skipping
 * null lists, and returns that same Place.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Place

class PlaceChargersSuspend(private val holder: ChargerRepositoryHolder, private val place: Place):
    SuspendLambda2(){

    override fun invokeSuspend(result: Any?): Any? {
        // A null result throws NullPointerException here.
        val it = (result as Place?)!!
        val chargers = it.chargers
        if (chargers != null) {
            for (charger in chargers) {
                BundleUtils.prepareCharger(charger)
            }
        }
        val listChargers = it.getListChargers()
        if (listChargers != null) {
            for (charger in listChargers) {
                BundleUtils.prepareCharger(charger)
            }
        }

        return it

    }

    override suspend fun execute(): Any?{
        return holder.database.dao.createInfrastructure(place)

    }
}
