package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in host for the card drop-in's payment-method screen (its "adyenDropIn" route): payment processing isn't served, so it answers unpaid (RESULT_CANCELED).
 */
class AdyenPaymentMethodActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
