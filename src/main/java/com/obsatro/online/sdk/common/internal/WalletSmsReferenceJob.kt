package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.WalletSendSmsReferenceRequest

class WalletSmsReferenceJob(
    val api: BillingProfileRepository,
    val phone: String,
    val reference: String,
    val code: String
) : AbstractFunction2<Boolean>() {
    /**
     * The response must be non-null, or this throws NullPointerException.
     */
    override fun mapResponse(response: Boolean?): Boolean = response!!

    override suspend fun sendSmsReference(): Boolean? {
        val client = api.apiClient
        val request = WalletSendSmsReferenceRequest(phone, reference, code)
        // client.service must be an ApiService, or the cast throws.
        return (client.service as ApiService).sendWalletSmsReference(request)
    }
}
