/*
 * Payment component state for Bacs direct debit data that passes true as the parent's third
 * argument and counts as valid only when the parent check passes and mode equals 2.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.request.BacsDirectDebitPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import kotlin.jvm.internal.Intrinsics

class BacsDirectDebitComponent(
    paymentComponentData: PaymentComponentData<BacsDirectDebitPaymentMethod?>?,
    isInputValid: Boolean,
    val mode: Int
) : PaymentComponentState<BacsDirectDebitPaymentMethod?>(
    paymentComponentData,
    isInputValid,
    true
) {

    init {
        Intrinsics.checkNotNullParameter(mode, "mode")
    }

    override fun isValid() = super.isValid() && mode == 2
}
