/*
 * Serializable request carrying currency, country code and channel, all required strings.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethodsRequest (
    val currency: String,
    val countryCode: String,
    val channel: String
)
