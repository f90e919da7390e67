/*
 * ApiCall that sends a PaymentCardRequest through the repository's API service to add a balance
 * card, and returns the typed response.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.PaymentCardRequest
import com.tallerio.api.model.responses.PaymentCardResponse

class PaymentCardCall(
    private val repository: BillingProfileRepository,
    private val request: PaymentCardRequest
) : ApiCall<PaymentCardResponse>() {

    /**
     * A null response throws here instead of being passed on.
     */
    override fun processResponse(response: PaymentCardResponse?): PaymentCardResponse = response!!

    override suspend fun createCall(): Any? =
        repository.apiClient.service.addBalanceCard(request)
}
