/*
 * Fetches favourite chargers through the repository's API client, then turns the raw list into Ev
 * results by normalizing and converting it.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Ev

class ChargerListMapper(private val repo: ChargerRepository) :
    AbstractFunction<List<Charger>>() {

    override suspend fun fetch(): List<Charger> {
        return (repo.apiClient.api as EvioApiService).getFavourites()
    }

    override fun transform(raw: List<Charger>?): List<Ev> {
        // A null raw list throws NullPointerException here.
        return raw!!.normalizeList().toResultList()
    }
}
