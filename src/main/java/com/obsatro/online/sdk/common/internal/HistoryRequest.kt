package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.insight.History
import retrofit2.Response

/**
 * One page of the charging history between two dates, as PageInfoFetchContinuation asks for it:
 * page and size, and the source (eventDao) that asks the API for it. The API client sends the
 * stored token with each request, so authorization stays null; the history has no online filter.
 */
class HistoryRequest(api: ApiClient, startDate: String, endDate: String, val size: Int, val page: Int) {
    val authorization: String? = null
    val onlyOnline: Boolean? = null
    val eventDao = HistorySource(api, startDate, endDate)

    class HistorySource(private val api: ApiClient, private val startDate: String, private val endDate: String) {
        @Suppress("UNUSED_PARAMETER")
        suspend fun getHistory(authorization: String?, page: Int, size: Int, onlyOnline: Boolean?): Response<List<History>> =
            api.service.getHistory(startDate, endDate, size, page)
    }
}
