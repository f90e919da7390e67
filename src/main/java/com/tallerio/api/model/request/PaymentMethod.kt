/*
 * Serializable payment method with encrypted card fields, an SDK version string and a type, all
 * nullable and mutable.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable

@Serializable
data class PaymentMethod (
    var encryptedCardNumber: String?,
    var encryptedExpiryMonth: String?,
    var encryptedExpiryYear: String?,
    var encryptedSecurityCode: String?,
    var threeDS2SdkVersion: String?,
    var type: String?
)
