/*
 * Sends a support request as a flow of EvsResult. An anonymous AbstractFunction calls the API
 * service and casts the reply to GenericSuccessResponse, and the work runs on the IO dispatcher.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.SupportRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SupportRequestSender(
    val service: MultiModeHandler
) {

    fun sendSupportRequest(request: SupportRequest): Flow<EvsResult<GenericSuccessResponse>> {

        val onDemandData = object :

            AbstractFunction() {

            override fun processResult(response: Any?): GenericSuccessResponse = response as GenericSuccessResponse

            override suspend fun fetch(): Any? {
                // The service's apiService is cast to ApiService; any other type fails with
                // ClassCastException when the flow runs.
                return (service.apiService as ApiService).submitSupportRequest(request)

            }

        }

        return onDemandData.toFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO)
    }
}
