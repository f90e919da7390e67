package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in host for the payment-methods screen (RedirectDialogFragment's "payments" route): payment processing isn't served, so it answers unpaid (RESULT_CANCELED).
 */
class PaymentsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
