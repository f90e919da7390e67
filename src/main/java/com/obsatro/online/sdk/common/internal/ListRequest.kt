/*
 * Returns the service's myActiveSessions response unchanged, except that processResult throws
 * NullPointerException when it is null.
 */
package com.obsatro.online.sdk.common.internal

/**
 * The user's active charging sessions (myActiveSessions).
 */
class ListRequest(
    private val repository: ChargingSessionRepository,
) : AbstractFunction() {
    override suspend fun fetch(): Any? = repository.a.service.myActiveSessions()

    override fun processResult(result: Any?): Any? {
        return result!!
    }
}
