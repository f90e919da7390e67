/*
 * Shows the customer's billing profile: first name, email, billing name, NIF, a joined address and
 * the label of the view model's current billing period, with a back handler and a handler that
 * opens addBillingProfileFragment with IS_EDIT_ADDRESS set. onCreateView checks that every
 * expected view exists and builds the binding. onViewCreated then decides whether to load billing
 * periods, load the profile or show what the activity-scoped WalletViewModel already holds. The
 * profile observer fills the texts, and loadBillingProfile collects historyFlow to toggle
 * visibility and to leave the screen on error. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.tallerio.wallet.billingProfile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.wallet.WalletViewModel
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.BillingAllPeriodsCollector
import com.obsatro.online.sdk.common.internal.ContextFragmentBase
import com.obsatro.online.sdk.common.internal.BillingProfileBinding
import com.obsatro.online.sdk.common.internal.loadBillingPeriods
import kotlinx.coroutines.launch

class BillingFragment : ContextFragmentBase() {

    var binding: BillingProfileBinding? = null
    val viewModel: WalletViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_billing_profile, container, false)

        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun requireChild(id: Int): View =
            ViewBindings.findChildViewById<View>(view, id) ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        val addressTv = requireChild(R.id.addressTv) as MyTextView
        val arrowBackBt = requireChild(R.id.arrowBackBt) as ImageView
        val billingProfilePeriodTv = requireChild(R.id.billingProfilePeriodTv) as MyTextView
        val carTv = requireChild(R.id.carTv) as MyTextView
        // These views are only checked for presence, not kept; a missing one fails inflation with
        // its resource name.
        requireChild(R.id.contentReferencePlaces)
        val editIv = requireChild(R.id.editIv) as ImageView
        val emailTv = requireChild(R.id.emailTv) as MyTextView
        requireChild(R.id.imageView)
        requireChild(R.id.imageView4)
        requireChild(R.id.imageView5)
        requireChild(R.id.imageViewEmail)
        requireChild(R.id.imageViewName)
        requireChild(R.id.myTextView3)
        requireChild(R.id.myTextView4)
        requireChild(R.id.myTextView5)
        requireChild(R.id.myTextView6)
        requireChild(R.id.nameBillingLabelTv)
        val nameBillingTv = requireChild(R.id.nameBillingTv) as MyTextView
        val nameTv = requireChild(R.id.nameTv) as MyTextView
        val nifTv = requireChild(R.id.nifTv) as MyTextView
        val photoIv = requireChild(R.id.photoIv) as ImageView
        val progressBar = requireChild(R.id.progressBar) as ProgressBar
        requireChild(R.id.titleTv)
        requireChild(R.id.viewLine2V)
        requireChild(R.id.viewLine3V)
        requireChild(R.id.viewLine5V)
        requireChild(R.id.viewLineV)
        requireChild(R.id.viewLineView)

        // The layout root is expected to be a LinearLayout; any other root type throws
        // ClassCastException here.
        val root = view as LinearLayout
        binding = BillingProfileBinding(
            root, addressTv, arrowBackBt, billingProfilePeriodTv, carTv, editIv, emailTv,
            nameBillingTv, nameTv, nifTv, photoIv, progressBar
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not retained; any code that still reaches
        // binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load billing profile if not already loaded
        val cachedBillingPeriods = viewModel.billingPeriodsFlow.value
        // With no cached periods, the periods are loaded and BillingAllPeriodsCollector runs;
        // otherwise the profile is loaded only when none is cached, and a cached profile makes e
        // visible straight away.
        if (cachedBillingPeriods.isNullOrEmpty()) {
            // viewModelScope keeps the load running if this fragment's view goes away, while the
            // collector is tied to the fragment's lifecycleScope.
            viewModel.viewModelScope.launch { viewModel.loadBillingPeriods() }
            lifecycleScope.launch { BillingAllPeriodsCollector(this@BillingFragment).run() }
        } else {
            if (viewModel.billingProfileFlow.value == null) {
                loadBillingProfile()
            } else {
                binding!!.e.visibility = View.VISIBLE
            }
        }

        binding!!.b.setOnClickListener {
            Helper.Animation.animateClick(it) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding!!.e.setOnClickListener {
            // Opens the add billing profile destination with IS_EDIT_ADDRESS true, using
            // slideHorizontalSmallOptions for the transition.
            findNavController().navigate(
                R.id.addBillingProfileFragment,
                Bundle().apply { putBoolean(Constants.IS_EDIT_ADDRESS, true) },
                slideHorizontalSmallOptions()
            )
        }

        // Runs on every profile emission while the view lifecycle is active; period label, first
        // name and email are refreshed each time, but a null profile leaves the billing name, NIF
        // and address texts unchanged.
        viewModel.billingProfileFlow.observe(viewLifecycleOwner) { billingProfile ->
            binding!!.apply {
                c.text = viewModel.currentLesserBillingPeriod.label
                h.text = viewModel.customerFlow.firstNameDecrypted ?: ""
                f.text = viewModel.customerFlow.emailDecrypted ?: ""
                billingProfile?.apply {
                    // Billing name is preferred, then name, then an empty string.
                    g.text = billingName ?: name ?: ""
                    i.text = nif ?: ""
                    
                    // Montar o endereço completo
                    val addressParts = mutableListOf<String>()
                    // Empty and missing parts are skipped, so street "Rua A" and city "Lisboa",
                    // with the rest empty, give "Rua A, Lisboa".
                    billingAddress?.apply {
                        listOf(street, number, floor, city, country, zipCode).forEach {
                            if (!it.isNullOrEmpty()) addressParts.add(it)
                        }
                    }
                    // With no billingAddress the list stays empty and the text is set to an empty
                    // string.
                    a.text = addressParts.joinToString(", ")
                }
            }
        }
    }

    fun loadBillingProfile() {
        viewModel.viewModelScope.launch { viewModel.loadBillingProfile() }
        lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.historyFlow.collect { result ->
                    when (result) {
                        is WalletViewModel.PayResult.Completed -> {
                            binding!!.k.visibility = View.GONE
                            binding!!.e.visibility = View.VISIBLE
                        }
                        is WalletViewModel.PayResult.ShowError -> {
                            Analytics.showToast(requireActivity(), result.message)
                            binding!!.k.visibility = View.GONE
                            // A failure while navigating back is recorded to Crashlytics instead
                            // of propagating out of the collector.
                            try {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                        is WalletViewModel.PayResult.Idle -> {
                            // Idle is the only result that makes k visible; Completed and
                            // ShowError both hide it.
                            binding!!.k.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    companion object
}
