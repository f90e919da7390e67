/*
 * Shows a wallet's balance and its transaction list, using a WalletViewModel shared with the host
 * activity. onCreateView inflates the layout, checks that each required child view exists and
 * builds the binding. onViewCreated wires the back button, swipe refresh and an observer on
 * secondaryWalletFlow that fills the balance, the empty view and the RecyclerView.
 * loadTransactions starts a load and collects profileFlow to drive the refresh spinner and to
 * leave the screen on error. The binding exists only between onCreateView and onDestroyView, and
 * every binding!! relies on being called inside that span.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.EmptyViewBinding
import com.tallerio.gocharge.databinding.FragmentTransactionsWalletBinding
import com.tallerio.wallet.WalletViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TransactionsWalletFragment : HiltFragmentAlt() {

    /**
     * Null before onCreateView and after onDestroyView, so binding!! outside that span throws.
     */
    private var binding: FragmentTransactionsWalletBinding? = null
    /**
     * Scoped to the activity, so the loaded wallet and load state outlive this fragment's view,
     * and any other fragment using activityViewModels gets the same instance.
     */
    private val viewModel: WalletViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_transactions_wallet, container, false)
        // Tracks the view currently looked up, for the error message when it is missing
        var id = R.id.arrowBackBt
        val arrowBackBt = ViewBindings.findChildViewById<ImageView>(view, R.id.arrowBackBt)
        if (arrowBackBt != null) {
            id = R.id.balanceTv
            val balanceTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.balanceTv)
            if (balanceTv != null) {
                id = R.id.contentLl
                val contentLl = ViewBindings.findChildViewById<LinearLayout>(view, R.id.contentLl)
                if (contentLl != null) {
                    id = R.id.emptyViewI
                    val emptyViewI = ViewBindings.findChildViewById<View>(view, R.id.emptyViewI)
                    if (emptyViewI != null) {
                        // The included empty layout is bound here, so a missing child inside it
                        // fails at this point.
                        val emptyViewBinding = EmptyViewBinding.bind(emptyViewI)
                        id = R.id.recyclerView
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                        if (recyclerView != null) {
                            id = R.id.swipeToRefreshSl
                            val swipeToRefreshSl =
                                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeToRefreshSl)
                            if (swipeToRefreshSl != null) {
                                id = R.id.titleTv
                                val titleTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.titleTv)
                                if (titleTv != null) {
                                    // Requires the layout's root to be a RelativeLayout; any other
                                    // root type throws ClassCastException.
                                    binding = FragmentTransactionsWalletBinding.bind(view as RelativeLayout)
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and turns that view's id into its resource
        // name for the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment instance itself may live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            arrowBackBt.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // Transactions load only when secondaryWalletFlow holds no value yet; a swipe refresh
            // always requests them again.
            if (viewModel.secondaryWalletFlow.value == null) {
                loadTransactions()
            }

            // While no wallet has arrived, a refresh goes through loadTransactions, which also
            // collects profileFlow; once data exists, only the load in the view model is repeated.
            swipeToRefreshSl.setOnRefreshListener {
                if (viewModel.secondaryWalletFlow.value == null) {
                    loadTransactions()
                } else {
                    viewModel.loadWalletTransactions()
                }
            }
            // Bound to viewLifecycleOwner, so the observer is removed with the view; binding is
            // read with ?. inside it so a late callback does nothing.
            viewModel.secondaryWalletFlow.observe(viewLifecycleOwner, Observer { walletTx ->
                binding?.swipeToRefreshSl?.isRefreshing = false
                // The balance, and the transactions or the empty view when there are none.
                val transactions = walletTx?.transactionsList ?: return@Observer
                val context = context ?: return@Observer
                // A missing currency is shown as an empty string.
                binding?.balanceTv?.currency = walletTx.amount?.currency ?: ""
                binding?.balanceTv?.setValue(walletTx.amount?.value)
                binding?.emptyViewI?.root?.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
                binding?.emptyViewI?.titleTv?.setTranslatedText("transactions_noTransactions")
                // Each emission builds a new adapter, so the whole list is replaced rather than
                // updated.
                binding?.recyclerView?.adapter = TransactionsAdapter(context, transactions)
            })
        }
    }

    private fun loadTransactions() {
        viewModel.loadWalletTransactions()
        // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels it
        // when the view drops below, so no spinner change arrives while the view is stopped.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.profileFlow.collect(object : FlowCollector<Any?> {
                    override suspend fun emit(value: Any?) {
                        when (value) {
                            is WalletViewModel.TransferResult.ShowError -> {
                                // Errors show a toast, stop the spinner and leave the screen; an
                                // exception from back navigation is recorded in Crashlytics
                                // instead of being rethrown.
                                Analytics.showToast(requireActivity(), value.message)
                                binding!!.swipeToRefreshSl.isRefreshing = false
                                activity?.apply {
                                    try {
                                        onBackPressedDispatcher?.onBackPressed()
                                    } catch (e: Exception) {
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                    }
                                }
                            }

                            // Idle shows the spinner, and Completed or ShowError hide it.
                            WalletViewModel.TransferResult.Idle -> {
                                binding!!.swipeToRefreshSl.isRefreshing = true
                            }

                            is WalletViewModel.TransferResult.Completed -> {
                                binding!!.swipeToRefreshSl.isRefreshing = false
                            }
                        }
                    }
                })
            }
        }
    }


    companion object {
        const val REQUEST_INDEX = 0
    }
}
