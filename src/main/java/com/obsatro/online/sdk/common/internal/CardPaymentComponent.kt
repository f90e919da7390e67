/*
 * Wraps card payment data and its validity and readiness flags as a PaymentComponentState, and
 * also holds a callback for the card payment.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData

class CardPaymentComponent(
    data: PaymentComponentData<CardPaymentMethod>,
    isInputValid: Boolean,
    isReady: Boolean,
    val callback: CardPaymentCallback,
    reference: String,
) : PaymentComponentState<CardPaymentMethod>(data, isInputValid, isReady)
