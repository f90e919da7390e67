/*
 * Fetches the cards to authenticate for the client key through the repository's service.
 * mapResponse returns the response unchanged and throws NullPointerException when it is null.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.PaymentMethodsApiResponse

internal class PaymentMethodsLoader(
    private val repository: BillingProfileRepository,
    private val clientKey: String,
) : ApiRequest<PaymentMethodsApiResponse>() {

    override fun mapResponse(response: PaymentMethodsApiResponse?): PaymentMethodsApiResponse {
        return response!!
    }

    override suspend fun fetchPaymentMethods(): Any? {
        // The repository's service must be an ApiService, or the cast throws
        // ClassCastException.
        return this.repository.serviceProvider.service.getCardsToAuthenticate(clientKey)
    }
}
