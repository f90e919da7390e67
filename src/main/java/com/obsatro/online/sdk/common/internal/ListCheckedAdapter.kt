package com.obsatro.online.sdk.common.internal

internal class ListCheckedAdapter(val container: BrandDataSource) :
    AbstractFunction() {
    /**
     * Casts to List; a null or non-list input throws here.
     */
    override fun transform(data: Any?): Any = (data as List<*>?)!!

    override suspend fun fetch(): Any? {
        var chargingStation = (container.source.apiService as EvsApiService).getEvs()

        return chargingStation
    }
}
