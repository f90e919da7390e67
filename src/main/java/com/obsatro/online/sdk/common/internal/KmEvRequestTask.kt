/*
 * Sends a kilometre update for a charging session through the repository's service, choosing one
 * of two endpoints by useAlternate, and returns the reply typed as a KmEvResponse.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.KmEvRequest
import com.tallerio.api.model.responses.KmEvResponse

class KmEvRequestTask(
    private val kilometers: Double,
    private val vehicleId: String,
    private val sessionId: String,
    private val token: String,
    private val userId: String,
    private val useAlternate: Boolean,
    private val service: ChargingSessionRepository
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        val request = KmEvRequest(kilometers, vehicleId, sessionId, token, userId)
        return if (useAlternate) {
            service.a.service.updateEvSessionKms(request)
        } else {
            service.a.service.evSessionKms(request)
        }
    }

    /**
     * Null passes through unchanged, but a non-null result of any other type throws
     * ClassCastException.
     */
    override fun processResult(result: Any?): Any? = result as KmEvResponse?

}
