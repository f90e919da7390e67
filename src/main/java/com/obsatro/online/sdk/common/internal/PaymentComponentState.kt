package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails

/**
 * What a payment component holds: the data for a payment, whether the input is valid and whether
 * the component is ready. A state is submitted only while it is valid.
 */
open class PaymentComponentState<PaymentMethodDetailsT : PaymentMethodDetails?>(
    val data: PaymentComponentData<PaymentMethodDetailsT>?,
    val isInputValid: Boolean,
    val isReady: Boolean
) {
    open fun isValid(): Boolean = isInputValid && isReady
}
