/*
 * Serializable body of a card payment request: a nullable amount, a nested payment method carrying
 * either encrypted card fields or a stored payment method id, and nullable payment and session
 * ids.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Amount
import kotlinx.serialization.Serializable

@Serializable
data class PaymentCardRequest (
    val amount: Amount?,
    val paymentMethod: PaymentMethod,
    val paymentId: String?,
    val sessionId: String?
){
    /**
     * Shorthand for callers with only an amount and a method; paymentId and sessionId are set to
     * null.
     */
    constructor(
        amount: Amount?,
        paymentMethod: PaymentMethod
    ) : this(amount, paymentMethod, null, null)

    @Serializable
    data class PaymentMethod(
        var encryptedCardNumber: String?,
        var encryptedExpiryMonth: String?,
        var encryptedExpiryYear: String?,
        var encryptedSecurityCode: String?,
        var holderName: String?,
        var storedPaymentMethodId: String?,
        var type: String?
    ) {
        // Builds a method from a stored id alone: every encrypted field and holderName stay null,
        // and type is fixed to "scheme".
        constructor(storedPaymentMethodId: String) : this(
            encryptedCardNumber = null,
            encryptedExpiryMonth = null,
            encryptedExpiryYear = null,
            encryptedSecurityCode = null,
            holderName = null,
            storedPaymentMethodId = storedPaymentMethodId,
            type = "scheme"
        )
    }
}
