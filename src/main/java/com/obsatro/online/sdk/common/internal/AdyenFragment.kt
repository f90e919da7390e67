/*
 * Hosts the card payment screen over the navigation host. It checks that the layout has its card
 * view and progress bar, then records the WebView user agent. Based on the "var2" argument, it
 * asks the activity-shared PaymentMethodViewModel to load either cards to authenticate or 3DS
 * payment methods. Each load also runs PaymentMethodsFetchCoroutine. Whatever result the launcher
 * gets, clearFragments pops the back stack and, unless a TopUpFragment is present, reloads the
 * user's payment methods. show adds at most one instance, tagged "AdyenFragment".
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.adyen.checkout.card.CardView
import com.tallerio.api.model.request.MakePaymentRequest
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentAdyenBinding
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel
import kotlinx.coroutines.launch

class AdyenFragment : AdyenHiltFragment() {

    /**
     * Set only when onCreateView binds the layout and cleared in onDestroyView, so it is null
     * whenever no view exists.
     */
    var binding: FragmentAdyenBinding? = null

    var mode: Int? = null

    // The drop-in's result: the card screens close, whatever it was.
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { clearFragments() }

    // Shared with the hosting activity.
    private val viewModelLazy: Lazy<PaymentMethodViewModel> = activityViewModels()

    val viewModel: PaymentMethodViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing bundle gives null and a missing key gives 0, and both end as null; any other
        // value, such as 2, is kept.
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
        // Holds the ID of the view being checked, so the exception names the first one absent: a
        // found card view with no progress bar reports progressBar.
        var missingId = R.id.cardAdyenCv
        val cardView: CardView? = ViewBindings.findChildViewById(view, R.id.cardAdyenCv)
        if (cardView != null) {
            missingId = R.id.progressBar
            val progressView: View? = ViewBindings.findChildViewById(view, R.id.progressBar)
            if (progressView != null) {
                val newBinding = FragmentAdyenBinding.bind(view)
                binding = newBinding
                return newBinding.root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val preference = viewModel.preference
        // A fresh WebView yields the device's default user agent, which is saved through
        // BrowserInfo under a fixed preferences key before any loading starts.
        WebView(requireContext()).settings.userAgentString.also { freezed ->
            val userAgent = MakePaymentRequest.BrowserInfo(freezed)

            preference.prefs.edit().putString("local_data_web_view_userAgent", userAgent.user_agent).apply()
        }

        // Absent arguments or an absent key read as false, which selects the 3DS path.
        val i = arguments?.getBoolean("var2") == true

        if (i) {
            val freezed = arguments?.getString("var3")

            val model = viewModel
            // View model work runs in viewModelScope and outlives this fragment, while the fetch
            // in lifecycleScope is cancelled when the fragment is destroyed.
            model.viewModelScope.launch { model.getCardsToAuthenticate(freezed) }
            lifecycleScope.launch { PaymentMethodsFetchCoroutine(this@AdyenFragment).fetch() }
        } else {
            val model = viewModel
            model.viewModelScope.launch { model.getPaymentMethods3ds() }
            lifecycleScope.launch { PaymentMethodsFetchCoroutine(this@AdyenFragment).fetch() }
        }
    }

    fun clearFragments() {
        val freezed = requireActivity()?.supportFragmentManager
        // When a TopUpFragment exists, the manager's back stack is popped and the cards are not
        // reloaded; they are reloaded only when no TopUpFragment was found.
        val poppedTopUp = if (freezed != null && freezed.findFragmentByTag("TopUpFragment") != null) {
            freezed.popBackStack()
            true
        } else {
            false
        }
        if (!poppedTopUp) {
            val model = viewModel
            model.viewModelScope.launch { model.getPaymentMethodByUser() }
        }

        // popBackStack only queues the pop, so this fragment is still found by its tag, and a
        // second pop is queued after the TopUpFragment one.
        val manager = requireActivity()?.supportFragmentManager
        if (manager != null && manager.findFragmentByTag("AdyenFragment") != null) {
            manager.popBackStack()
        }
    }

    companion object {

        /**
         * Adds rather than replaces, leaving the screen below in place; the back stack entry is
         * what lets clearFragments remove it.
         */
        fun show(activity: FragmentActivity?) {
            if (activity != null) {
                val fragment = AdyenFragment()

                if (activity.supportFragmentManager.findFragmentByTag("AdyenFragment") == null) {
                    val fragmentManager = activity.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(R.id.nav_host_fragment, fragment, "AdyenFragment")
                    transaction.addToBackStack(null)
                    transaction.commit()
                }
            }
        }
    }
}
