package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet

class FleetOperation(private val service: BrandDataSource, private val fleet: Fleet) : NetworkRequest<Fleet>() {
    /**
     * A null response throws NullPointerException, so callers never receive null.
     */
    override fun processResponse(response: Fleet?): Fleet = response!!

    override suspend fun createCall(): Fleet {
        val dataSource: AppDatabase = service.source
        return dataSource.apiService.createFleet(fleet)
    }
}
