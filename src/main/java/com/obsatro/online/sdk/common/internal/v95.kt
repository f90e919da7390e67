package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.PageInfo
import com.tallerio.api.model.insight.History
import retrofit2.Response

/**
 * One page of the charging history between two dates: the sessions with the page counts the
 * server sends in the headers totalofentries and numberofpages.
 */
class v95(
    private val repository: ApiClient,
    private val startDate: String,
    private val endDate: String,
    private val size: Int,
    private val page: Int
) : AbstractFunction() {
    private var pageInfo: PageInfo? = null

    override suspend fun fetch(): Any? {
        val response: Response<List<History>> = repository.service.getHistory(startDate, endDate, size, page)
        pageInfo = PageInfo(
            response.headers()["totalofentries"]?.toIntOrNull() ?: 0,
            response.headers()["numberofpages"]?.toIntOrNull() ?: 0
        )
        return response
    }

    override fun processResult(result: Any?): Any? = Pair(result as List<*>, pageInfo)
}
