/*
 * Shows the user's saved payment cards in a list backed by an activity-scoped
 * PaymentMethodViewModel, and lets the user refresh, add, open, make primary or delete a card.
 * onCreateView checks the layout and stores the binding, onViewCreated wires it up, and
 * onDestroyView clears it, so every binding!! use assumes the view currently exists. Each action
 * starts a view-model call in viewModelScope and collects a view-model flow in lifecycleScope only
 * while STARTED, switching the progress bar and refresh indicator per event. Card actions come
 * back through the CardActionListener callbacks, with this fragment passed to the list as
 * listener.
 */
package com.tallerio.wallet.paymentmethod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.Card
import com.tallerio.components.MyButton
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.EmptyViewBinding
import com.tallerio.gocharge.databinding.FragmentPaymentMethodBinding
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel.PaymentEvent
import com.tallerio.wallet.paymentmethod.PaymentMethodViewModel.ToastEvent
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.BaseFragment
import com.obsatro.online.sdk.common.internal.CardListAdapter
import com.obsatro.online.sdk.common.internal.SavedCardFragment
import com.obsatro.online.sdk.common.internal.makePrimary
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PaymentMethodFragment : BaseFragment(), CardListAdapter.CardActionListener {
    /**
     * Non-null only between onCreateView and onDestroyView; any binding!! outside that window
     * throws.
     */
    var binding: FragmentPaymentMethodBinding? = null
    /**
     * Keeps the current eventFlow collector so each getPaymentsMethod call cancels the previous
     * one instead of stacking a second collector.
     */
    private var paymentEventJob: Job? = null
    /**
     * Same role for the navigationFlow collector started by onCardIdSelected.
     */
    private var toastEventJob: Job? = null
    /**
     * Shared with other fragments of the same activity, so loaded cards and firstLoad outlive this
     * fragment's view.
     */
    private val viewModel : PaymentMethodViewModel by activityViewModels()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_payment_method, container, false)
        // Looks up every required child view; the first missing one is reported by its resource name.
        var missingId = R.id.addBt
        val addBt = ViewBindings.findChildViewById<MyButton>(view, R.id.addBt)
        if (addBt != null) {
            // missingId is advanced before each lookup, so when, for example, addBt and
            // arrowBackBt are found but emptyLayout is null, the thrown message names emptyLayout.
            missingId = R.id.arrowBackBt
            val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowBackBt)
            if (arrowBackBt != null) {
                missingId = R.id.emptyLayout
                val emptyLayout = ViewBindings.findChildViewById<View>(view, R.id.emptyLayout)
                if (emptyLayout != null) {
                    // Binding the included empty view also checks its own required children, so a
                    // gap inside it fails here.
                    val emptyBinding = EmptyViewBinding.bind(emptyLayout)
                    missingId = R.id.goWalletBt
                    val goWalletBt = ViewBindings.findChildViewById<MyButton>(view, R.id.goWalletBt)
                    if (goWalletBt != null) {
                        missingId = R.id.linearLayout7
                        val linearLayout7 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout7)
                        if (linearLayout7 != null) {
                            missingId = R.id.noAllowCreditCardLl
                            val noAllowCreditCardLl =
                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.noAllowCreditCardLl)
                            if (noAllowCreditCardLl != null) {
                                missingId = R.id.progressBar
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                                if (progressBar != null) {
                                    missingId = R.id.recyclerView
                                    val recyclerView =
                                        ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                                    if (recyclerView != null) {
                                        missingId = R.id.swipeToRefreshSl
                                        val swipeToRefreshSl =
                                            ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeToRefreshSl)
                                        if (swipeToRefreshSl != null) {
                                            missingId = R.id.warningCardLl
                                            val warningCardLl =
                                                ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.warningCardLl)
                                            if (warningCardLl != null) {
                                                // The layout root must be a ConstraintLayout or this
                                                // cast throws ClassCastException.
                                                val bindingLayout = FragmentPaymentMethodBinding.bind(view as ConstraintLayout)
                                                binding = bindingLayout
                                                return bindingLayout.root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references because the fragment instance can outlive its view, for example
        // while on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back closes the whole activity rather than popping a navigation destination.
        binding!!.arrowBackBt.setOnClickListener {
            if (isAdded) {
                requireActivity().finish()
            }
        }
        // A non-null list fills the adapter and hides the notice, then returns; a null value
        // leaves the list untouched and shows the notice. Observing with viewLifecycleOwner
        // removes the observer when the view is destroyed.
        viewModel.cards.observe(viewLifecycleOwner){list ->
            list?.let {
                binding!!.recyclerView.setupPaymentMethodList(it, this)
                binding!!.noAllowCreditCardLl.visibility = View.GONE
                return@observe
            }
            if(viewModel.cards.value.isNullOrEmpty())
            binding!!.noAllowCreditCardLl.visibility = View.VISIBLE
        }

        // Fetches only when nothing is cached, so a recreated view with cards reuses them, while a
        // null or empty list triggers a new request.
        if(viewModel.cards.value.isNullOrEmpty())
            getPaymentsMethod()

        binding!!.addBt.setOnClickListener{
            if(isAdded)
                findNavController().navigate(R.id.WalletToAddCardFragment)
        }

        binding!!.swipeToRefreshSl.setOnRefreshListener {
            getPaymentsMethod()
        }

        // This runs before the observer above fires, because LiveData delivers only once the view
        // lifecycle is STARTED, so when cards arrive the observer's GONE for noAllowCreditCardLl
        // replaces the value set here.
        val isFirstLoad = viewModel.firstLoad
        binding!!.addBt.visibility = if(isFirstLoad) View.VISIBLE else View.GONE
        binding!!.noAllowCreditCardLl.visibility = if(isFirstLoad) View.GONE else View.VISIBLE

        binding!!.goWalletBt.setOnClickListener {
            if (isAdded)
                requireActivity().finish()
        }

    }

    /**
     * Adds SavedCardFragment on top of nav_host_fragment with a back-stack entry, so Back removes
     * it. The card travels under "cardItem", and bundleOf rejects value types a Bundle cannot
     * hold.
     */
    override fun onCardSelected(card: Card) {
        activity?.let {
            val savedCardFragment = SavedCardFragment().apply {
                arguments = bundleOf("cardItem" to card)
            }
            it.supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.top_swipe, R.anim.bottom_swipe, R.anim.top_swipe, R.anim.bottom_swipe)
                .add(R.id.nav_host_fragment, savedCardFragment, savedCardFragment.toString())
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Requests the user's payment methods and reflects the loading state in the progress bar
     * and the swipe-to-refresh indicator while the view is started.
     */
    fun getPaymentsMethod() {
        // Launched in viewModelScope so the request keeps running even if this fragment's view
        // goes away.
        viewModel.viewModelScope.launch {
            viewModel.getPaymentMethodByUser()
        }
        // Cancels any earlier collector so repeated refreshes leave exactly one collector on
        // eventFlow.
        paymentEventJob?.cancel()
        paymentEventJob = lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts from the flow
            // when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.eventFlow.collect { event ->
                    when (event) {
                        is PaymentEvent.Idle -> {
                            binding!!.progressBar.visibility = View.GONE
                            binding!!.swipeToRefreshSl.isRefreshing = false
                        }
                        is PaymentEvent.Done -> {
                            // Done turns both loading indicators on, and Idle turns them off.
                            binding!!.progressBar.visibility = View.VISIBLE
                            binding!!.swipeToRefreshSl.isRefreshing = true
                        }
                        is PaymentEvent.ShowError -> {
                            // After the toast, the indicators are cleared and the screen is closed
                            // via the back dispatcher; an exception from that call is sent to
                            // Crashlytics instead of crashing.
                            Analytics.MessageUtilsInstance.showToast(requireActivity(), event.message)
                            binding!!.progressBar.visibility = View.GONE
                            binding!!.swipeToRefreshSl.isRefreshing = false
                            activity?.let {
                                try {
                                    it.onBackPressedDispatcher.onBackPressed()
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCardIdSelected(cardId: String) {
        // Same pattern as getPaymentsMethod: the primary-card request runs in viewModelScope while
        // navigationFlow is collected only while STARTED.
        viewModel.viewModelScope.launch {
            viewModel.makePrimary(cardId)
        }
        toastEventJob?.cancel()
        toastEventJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                viewModel.navigationFlow.collect { event ->
                    when (event) {
                        is ToastEvent.ToastError -> {
                            Analytics.MessageUtilsInstance.showToast(requireActivity(), event.message)
                            binding!!.progressBar.visibility = View.GONE
                        }
                        is ToastEvent.Hidden -> {
                            // Hidden shows the progress bar; ToastError and Cleared hide it, with
                            // ToastError also showing its message.
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                        is ToastEvent.Cleared -> {
                            binding!!.progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onCardDeleted(cardId: String) {
        // Shows a localized confirmation first; deleteCard runs only when its listener is clicked,
        // again in viewModelScope so it survives this view.
        Analytics.MessageUtilsInstance.showMessageWithListener(context, viewModel.localize("paymentMethods_validate3DSCardInfo"),
            View.OnClickListener {
                viewModel.viewModelScope.launch {
                    viewModel.deleteCard(cardId)
                }
            })

    }
}
