/*
 * Collects the view model's payment-method flow into a PaymentMethodCollector until the flow
 * completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel

suspend fun getPaymentMethods(model: PaymentMethodViewModel) {
    model.getPaymentMethods().collect(PaymentMethodCollector(model))
}
