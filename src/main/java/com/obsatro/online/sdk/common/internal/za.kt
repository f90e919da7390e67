package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.adyen.checkout.card.CardView
import com.tallerio.api.model.request.MakePaymentRequest
import com.tallerio.gocharge.R
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel

class za : m42() {

    private var binding: rp3? = null

    private var mode: Int? = null

    private val launcher: m7<Intent> = registerForActivityResult(l7(), q6(this, 23))

    // Shared with the hosting activity.
    private val viewModelLazy: px5 = hf1.r(
        this,
        PaymentMethodViewModel::class,
        { s65.i(this, "requireActivity().viewModelStore") },
        { y1.i(this, "requireActivity().defaultViewModelCreationExtras") },
        { y1.h(this, "requireActivity().defaultViewModelProviderFactory") },
    ) as px5

    val viewModel: PaymentMethodViewModel
        get() = viewModelLazy.getValue() as PaymentMethodViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt returns 0 when "var1" is missing, so mode is null both when the argument is
        // absent and when it is 0.
        mode = when (val freezed = arguments?.getInt("var1")) {
            0 -> null
            else -> freezed
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_adyen, container, false)
        // missingId is set to each view's ID before that view is looked up, so the exception below
        // names the first view that failed.
        var missingId = R.id.cardAdyenCv
        val cardView: CardView? = o14.d1(view, R.id.cardAdyenCv)
        if (cardView != null) {
            missingId = R.id.progressBar
            val progressView: View? = o14.d1(view, R.id.progressBar)
            if (progressView != null) {
                val progressLayout = progressView as LinearLayoutCompat
                val progressBinding = fg(progressLayout, progressLayout, 11)
                val newBinding = rp3(view as ConstraintLayout, cardView, progressBinding, 9)
                binding = newBinding
                return newBinding.j()
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Fails at inflation, naming the view's resource, rather than returning a view with a
        // partial binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment does not keep the destroyed view hierarchy after onDestroyView.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val preference = viewModel.preference
        // A new WebView supplies the default user agent, which is stored under
        // "local_data_web_view_userAgent" on every onViewCreated.
        WebView(requireContext()).settings.userAgentString.also { freezed ->
            val userAgent = MakePaymentRequest.BrowserInfo(freezed)

            preference.a.edit().putString("local_data_web_view_userAgent", userAgent.user_agent).apply()
        }

        // A missing "var2" counts as false and takes the else branch.
        val i = arguments?.getBoolean("var2") == true

        if (i) {
            // "var3" may be null when absent; it is passed on unchecked.
            val freezed = arguments?.getString("var3")

            val model = viewModel
            oy0.I0(bs5.s(model), null, k54(model, freezed, null), 3)
            oy0.I0(o14.q1(this), null, ab(this, null), 3)
        } else {
            val model = viewModel
            oy0.I0(bs5.s(model), null, m54(model, null), 3)
            oy0.I0(o14.q1(this), null, bb(this, null), 3)
        }
    }

    fun clearFragments() {
        val freezed = requireActivity()?.supportFragmentManager
        // When a TopUpFragment exists, W() is called on the manager and the l54 work below is
        // skipped; it runs only when no TopUpFragment was found.
        val poppedTopUp = if (freezed != null && freezed.findFragmentByTag("TopUpFragment") != null) {
            freezed.W()
            true
        } else {
            false
        }
        if (!poppedTopUp) {
            val model = viewModel
            oy0.I0(bs5.s(model), null, l54(model, null), 3)
        }

        // Runs whatever the TopUp branch did, so the AdyenFragment check always follows.
        val manager = requireActivity()?.supportFragmentManager
        if (manager != null && manager.findFragmentByTag("AdyenFragment") != null) {
            manager.W()
        }
    }

    companion object {

        /**
         * A null activity does nothing.
         */
        fun show(activity: xr1?) {
            if (activity != null) {
                val fragment = za()

                // Skips the add when a fragment tagged "AdyenFragment" already exists, so repeated
                // calls never stack a second copy.
                if (activity.supportFragmentManager.findFragmentByTag("AdyenFragment") == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = androidx.fragment.app.a(fragmentManager)
                    transaction.f(R.id.nav_host_fragment, fragment, "AdyenFragment", 1)
                    transaction.c(null)
                    transaction.d()
                }
            }
        }
    }
}
