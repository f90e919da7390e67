/*
 * Lists the possible payment actions as a closed set: idle, reset, an order payment with its
 * request and partial-support flag, and a partial payment carrying a component state.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.request.OrderRequest

sealed class PaymentAction {
    class Idle : PaymentAction()
    object Reset : PaymentAction()
    class OrderPayment(
        val orderRequest: OrderRequest,
        val isPartialSupported: Boolean
    ) : PaymentAction()

    data class MakePartialPayment(
        val paymentComponentState: PaymentComponentState<*>
    ) : PaymentAction()
}
