package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Notifications
import com.tallerio.api.model.responses.GenericSuccessResponse

class NotificationsRequest(
    private val repository: EvRepository,
    private val notifications: Notifications
) : AbstractFunction() {
    /**
     * A missing body throws NullPointerException here, so callers never receive null.
     */
    override fun processResult(result: Any?): GenericSuccessResponse = result as GenericSuccessResponse

    override suspend fun fetch(): Any? = repository.a.service.saveNotificationSettings(notifications)
}
