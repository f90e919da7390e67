package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.SupportRequest
import com.tallerio.api.model.responses.GenericSuccessResponse

class SupportRequestSender(
    val service: MultiModeHandler
) {

    fun sendSupportRequest(request: SupportRequest): Flow<EvsResult<GenericSuccessResponse>> {

        val onDemandData = object :

            AbstractFunction<GenericSuccessResponse, GenericSuccessResponse>() {

            // A null response throws NullPointerException here rather than producing a null item.
            override fun buildItem(response: GenericSuccessResponse?): GenericSuccessResponse = response!!

            override suspend fun requestTariff(): ApiResponse<GenericSuccessResponse> {
                return (service.apiService as ApiService).submitSupportRequest(request)

            }

        }

        // The request runs on the background dispatcher, and collectors receive results in their
        // own context.
        return onDemandData.toFlow().flowOn(CoroutineDispatchers.background)
    }
}
