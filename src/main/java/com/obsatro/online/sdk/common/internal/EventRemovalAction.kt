/*
 * Fetches the event details list for detailsId and copies each event's id into evId before
 * returning it; a null reply fails at the non-null assertion.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev

class EventRemovalAction(
    val storage: EvRepository,
    val detailsId: String
) : AbstractFunction() {

    override suspend fun fetch(): Any? = storage.a.service.getEvDetailsList(detailsId)

    override fun processResult(result: Any?): List<Ev> {
        val events = result as List<Ev>?
        if (events != null) {
            for (event in events) {
                event.evId = event.id
            }
        }
        return events!!
    }
}
