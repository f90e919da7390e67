package com.tallerio.wallet.paymentmethod

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.PaymentMethodHiltActivity

/**
 * The wallet's payment methods: hosts PaymentMethodFragment, the start of its navigation graph,
 * and the view model that the fragment and the saved-card screen share.
 */
class PaymentMethodActivity : PaymentMethodHiltActivity() {
    private val viewModel: PaymentMethodViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Whether the wallet allows credit cards decides between the add button and the notice;
        // without the extra the view model's default stands.
        viewModel.firstLoad = intent.getBooleanExtra(EXTRA_ALLOW_CREDIT_CARD, viewModel.firstLoad)
        setContentView(R.layout.activity_payment_method)
    }

    companion object {
        private const val EXTRA_ALLOW_CREDIT_CARD = "allowCreditCard"

        fun start(activity: FragmentActivity?, allowCreditCard: Boolean?) {
            if (activity != null) {
                val intent = Intent(activity, PaymentMethodActivity::class.java)
                if (allowCreditCard != null) intent.putExtra(EXTRA_ALLOW_CREDIT_CARD, allowCreditCard)
                activity.startActivity(intent)
            }
        }
    }
}
