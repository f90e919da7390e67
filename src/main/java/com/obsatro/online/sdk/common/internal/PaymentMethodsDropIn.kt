package com.obsatro.online.sdk.common.internal

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.dropin.DropIn
import com.adyen.checkout.dropin.DropInConfiguration
import com.tallerio.wallet.adyen.extra.DropinService

/**
 * Opens the card drop-in for the payment methods the backend offers, with the app's DropinService
 * making its calls; its result comes back to launcher. amount is the wallet top-up it pays, in
 * euros; without one the card is only added.
 */
fun FragmentActivity.showPaymentMethods(
    launcher: ActivityResultLauncher<Intent>,
    paymentMethods: PaymentMethodsApiResponse,
    amount: Int?,
) {
    val configuration = DropInConfiguration.Builder(this, DropinService::class.java)
    if (amount != null) {
        // The drop-in counts in cents; DropinService turns them back into euros.
        configuration.setAmount(Amount().apply { currency = "EUR"; value = amount * 100L })
    }
    DropIn.startPayment(this, launcher, paymentMethods, configuration.build())
}
