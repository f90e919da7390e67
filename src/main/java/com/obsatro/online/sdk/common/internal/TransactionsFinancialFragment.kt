/*
 * Shows the wallet's transactions in a list with a back button and pull-to-refresh, reading them
 * from the activity-scoped wallet view model. The list comes from transactionsFlow, observed with
 * the view lifecycle. Each fetch also starts a collector on refundFlow that drives the refresh
 * spinner and reports errors. A fetch runs on view creation only when nothing is cached, and again
 * on every swipe. The collector job is replaced on each fetch and cancelled before the view is
 * destroyed.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentTransactionsFinancialBinding
import com.tallerio.wallet.WalletViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransactionsFinancialFragment : BaseFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView, and the !! uses below rely on
     * that window.
     */
    private var binding: FragmentTransactionsFinancialBinding? = null
    private val walletViewModel: WalletViewModel by activityViewModels()
    /**
     * Only one refund collector runs at a time, because getTransactions cancels the previous one
     * before launching a new one.
     */
    private var transactionsJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_transactions_financial, container, false)
        binding = FragmentTransactionsFinancialBinding.bind(view)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cancelled before the binding is cleared so the collector stops before the binding
        // becomes null.
        transactionsJob?.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.arrowBackBt.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // A null value means nothing has loaded yet. When the view is recreated with a cached
        // list, no new request is made.
        if (walletViewModel.transactionsFlow.value == null) {
            getTransactions()
        }

        binding!!.run {
            swipeToRefreshSl.setOnRefreshListener {
                getTransactions()
            }
            walletViewModel.transactionsFlow.observe(viewLifecycleOwner) { transactions ->
                // The transactions, or the empty view when there are none.
                val context = context ?: return@observe
                // A null value is skipped so the empty view is not shown before the first load.
                if (transactions == null) return@observe
                emptyViewI.root.visibility = if (transactions.isEmpty()) View.VISIBLE else View.GONE
                emptyViewI.titleTv.setTranslatedText("transactions_noTransactions")
                recyclerView.adapter = TransactionsAdapter(context, transactions)
            }
        }
    }

    fun getTransactions() {
        walletViewModel.getTransactions()
        transactionsJob?.cancel()
        // Launched in the fragment's lifecycleScope, but it collects only while the view is at
        // least STARTED and resumes collecting when the view returns to that state.
        transactionsJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                walletViewModel.refundFlow.collect { topUpStatus ->
                    when (topUpStatus) {
                        is WalletViewModel.TopUpResult.ShowError -> {
                            Analytics.showToast(requireActivity(), topUpStatus.message)
                            binding!!.swipeToRefreshSl.isRefreshing = false
                            try {
                                // The back press is wrapped so that a failure is recorded in
                                // Crashlytics instead of propagating.
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            } catch (ex: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(ex)
                            }
                        }
                        // Idle shows the refresh spinner; ShowError and Completed both hide it.
                        WalletViewModel.TopUpResult.Idle -> {
                            binding!!.swipeToRefreshSl.isRefreshing = true
                        }
                        is WalletViewModel.TopUpResult.Completed -> {
                            binding!!.swipeToRefreshSl.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val initialValue = 0
    }
}
