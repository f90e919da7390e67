package com.obsatro.online.sdk.common.internal

class ListRequest(
    private val repository: ActiveSessionsRepository,
) : NetworkRequest<List<Any?>, List<Any?>>() {
    override suspend fun createCall() =
        (repository.apiClient.service as EventDao).getMyActiveSessions()

    override fun processResponse(response: List<Any?>?): List<Any?>? {
        // A null response throws NullPointerException instead of giving null.
        return response!!
    }
}
