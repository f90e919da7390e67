/*
 * Asks the API service to make the payment method with this cardId the default, by sending it
 * wrapped in a CardAdyenRequest.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.CardAdyenRequest

class CardSubmitOperation(
    private val owner: BillingProfileRepository,
    private val cardId: String
) : AbstractFunction() {
    /**
     * A null input fails the non-null assertion and throws.
     */
    override fun requireList(value: Any?): Any {
        val input = value as List<Any?>?
        return input!!
    }

    override suspend fun createCall(): Any? {
        val request = CardAdyenRequest(cardId)
        return owner.apiClient.service.makeDefaultPaymentMethod(request)
    }
}
