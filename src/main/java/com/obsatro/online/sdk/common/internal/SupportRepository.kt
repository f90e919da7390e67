package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.SupportRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.flow.Flow

/**
 * Repository over the app's API client.
 */
class SupportRepository(@JvmField val a: ApiClient) {
    /**
     * Asks for the account's deletion: the request goes to the support service (submitSupportRequest).
     */
    fun deleteAccount(request: SupportRequest): Flow<EvsResult<GenericSuccessResponse>> =
        SupportRequestSender(a).sendSupportRequest(request)
}
