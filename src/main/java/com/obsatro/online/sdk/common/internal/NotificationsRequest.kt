package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Notifications
import com.tallerio.api.model.responses.GenericSuccessResponse

class NotificationsRequest(
    private val repository: EventStorage,
    private val notifications: Notifications
) : ApiRequest<GenericSuccessResponse, GenericSuccessResponse>() {
    override fun processResponse(response: GenericSuccessResponse?): GenericSuccessResponse {
        // A null response throws NullPointerException here, so callers never receive null.
        return response!!
    }

    override suspend fun createCall(): GenericSuccessResponse {
        // Throws ClassCastException if the provider's service is not an ApiService.
        return (repository.apiProvider.service as ApiService).saveNotificationSettings(notifications)
    }
}
