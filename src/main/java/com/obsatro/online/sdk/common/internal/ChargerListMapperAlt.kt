package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Ev

class ChargerListMapperAlt(private val repo: BrandRepository) :
    AbstractFunction<List<Charger>>() {

    override suspend fun fetch(): List<Charger> {
        // The cast throws ClassCastException unless the api is an EvioApiService.
        return (repo.apiClient.api as EvioApiService).getEvBrands()
    }

    override fun transform(raw: List<Charger>?): List<Ev> {
        // A null raw list throws NullPointerException, as in ChargerListMapper.
        return raw!!.normalizeList().toResultList()
    }
}
