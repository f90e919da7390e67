/*
 * Fetches EVs through the repository's service. processResult throws unless the fetched data is a
 * non-null List.
 */
package com.obsatro.online.sdk.common.internal

internal class ListCheckedAdapter(val container: EvRepository) :
    AbstractFunction() {
    override fun processResult(data: Any?): Any = (data as List<*>?)!!

    override suspend fun fetch(): Any? {
        var chargingStation = container.a.service.evs()

        return chargingStation
    }
}
