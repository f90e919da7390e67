/*
 * Sends an SMS reference request with the phone, reference and code through the repository's API
 * client; processResult casts the response to a non-null Boolean, throwing on null.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.WalletSendSmsReferenceRequest

class WalletSmsReferenceJob(
    val api: BillingProfileRepository,
    val phone: String?,
    val reference: String,
    val code: String
) : AbstractFunction() {
    override fun processResult(result: Any?): Any? = (result as Boolean?)!!

    override suspend fun fetch(): Any? {
        val client = api.apiClient
        val request = WalletSendSmsReferenceRequest(phone, reference, code)
        return client.service.sendSMS(request)
    }
}
