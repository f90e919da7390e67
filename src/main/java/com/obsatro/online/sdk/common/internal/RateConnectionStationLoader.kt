/*
 * fetch() sends the QuestionRequest b through the repository's API client with
 * rateConnectionStation; processResult casts the result to GenericSuccessResponse and throws
 * NullPointerException if it is null.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.QuestionRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

class RateConnectionStationLoader(
    @JvmField val a: Repository,
    @JvmField val b: QuestionRequest
) :
    AbstractFunction() {
    override fun processResult(o: Any?): Any {
        val response = o as GenericSuccessResponse?
        return response!!
    }

    override suspend fun fetch(): Any? {
        val client = a.apiClient
        val request = b
        return client.service.rateConnectionStation(request)
    }

}
