/*
 * Fetches a Fleet through source.a.service.fleets with requestModel; processResult casts the
 * result to Fleet and throws on null.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet

class FleetLoader(
    val source: EvRepository,
    val requestModel: Fleet,
) : AbstractFunction() {
    override fun processResult(o: Any?): Any = (o as Fleet?)!!

    override suspend fun fetch(): Any? = source.a.service.fleets(
        requestModel
    )
}
