/*
 * Fetches one page of transaction history for a HistoryRequest and reports it to a flow collector
 * as EvsResult values. Loading is emitted first, followed by a Success or an Error result. A
 * Success pairs the response body with a PageInfo built from the totalofentries and numberofpages
 * response headers. A 4xx failure is read from the error body as ErrorResponse JSON, and every
 * other failure gets a generic error.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ErrorResponse
import com.tallerio.api.model.PageInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

class PageInfoFetchContinuation(
    private val request: HistoryRequest
) {

    /**
     * This subclass gives Gson the full generic type of ErrorResponse through its type property.
     */
    class ErrorResponseTypeToken : TypeToken<ErrorResponse>()

    suspend fun invokeSuspend(collector: FlowCollector<EvsResult<Pair<List<FullTransaction>, PageInfo>>>) {
        collector.emit(EvsResult.Loading)
        val response = request.eventDao.getHistory(
            authorization = request.authorization,
            page = request.page,
            size = request.size,
            onlyOnline = request.onlyOnline
        )
        val body = response.body()
        if (response.isSuccessful) {
            val success = try {
                // A missing header counts as zero. A non-numeric value throws
                // NumberFormatException, which the catch turns into an error result.
                val totalOfEntries =
                    (response.raw().headers["totalofentries"] ?: "0").toInt()
                val numberOfPages =
                    (response.raw().headers["numberofpages"] ?: "0").toInt()
                // Headers totalofentries 45 and numberofpages 5 yield PageInfo(45, 5).
                val pageInfo = PageInfo(totalOfEntries, numberOfPages)
                Objects.requireNonNull(request)
                // A successful response with no body throws here. The catch turns it into an
                // error result.
                EvsResult.Success(Pair(body!!, pageInfo))
            } catch (e: Exception) {
                // Malformed paging headers or a missing body end the flow with an error result.
                null
            }
            collector.emit(
                success ?: EvsResult.Error(
                    message = "Something went wrong",
                    errorCode = "generic_errorMessage"
                )
            )
        } else {
            val code = response.code()
            // Client errors carry a JSON ErrorResponse body. Its message and code are passed on,
            // with an empty message and the generic code standing in for null fields or a null
            // parse result.
            if (code in 400..499) {
                val gsonObject = Gson()
                val listType = ErrorResponseTypeToken()
                val result: ErrorResponse? =
                    gsonObject.fromJson(response.errorBody()!!.string(), listType.type)

                collector.emit(
                    EvsResult.Error(
                        message = result?.message ?: "",
                        errorCode = result?.code ?: "generic_errorMessage"
                    )
                )
            } else {
                // Any other unsuccessful code, such as 302 or 500, gets the generic error.
                collector.emit(
                    EvsResult.Error(
                        message = "Something went wrong",
                        errorCode = "generic_errorMessage"
                    )
                )
            }
        }
    }

}
