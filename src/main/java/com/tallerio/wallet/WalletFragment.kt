/*
 * Shows a wallet screen: it inflates a view binding, colours six labels, sets six icons, and hands
 * clicks, pull-to-refresh, the auto top-up switch and activity results to listener objects that
 * receive this fragment. On every resume it asks the activity-scoped view model to fetch the
 * wallet, and the result comes back through walletLiveData into bindWallet, which fills the
 * balance view and the switch. A coroutine started at construction collects cardsStateFlow and
 * shows or hides the progress bar and refresh spinner. The binding exists only between
 * onCreateView and onDestroyView, so all view code must run inside that window.
 */
package com.tallerio.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Wallet
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentWalletBinding
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.WalletClickListener
import com.obsatro.online.sdk.common.internal.ViewStyleUtils
import com.obsatro.online.sdk.common.internal.WalletRefreshListener
import com.obsatro.online.sdk.common.internal.SettingSwitchListener
import com.obsatro.online.sdk.common.internal.WalletHiltFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class WalletFragment : WalletHiltFragment() {

    /**
     * activityViewModels gives one instance shared with the host activity, so wallet state
     * outlives this fragment's view being recreated.
     */
    val viewModel: WalletViewModel by activityViewModels()

    private var _viewBinding: FragmentWalletBinding? = null
    /**
     * The forced unwrap throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _viewBinding!!

    init {
        // Collects the view model's UI events while the fragment is resumed and its view is started.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // viewLifecycleOwner is read only once the fragment is resumed, when its view
                    // exists; reading it without a view would throw. Collection stops when the
                    // view drops below STARTED, and the outer block cancels it when the fragment
                    // leaves RESUMED, so binding is never touched after onDestroyView.
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // The collector takes Any?, so the when matches runtime types and any
                        // other value is ignored.
                        viewModel.cardsStateFlow.collect(object : FlowCollector<Any?> {
                            override suspend fun emit(value: Any?) {
                                when (value) {
                                    is WalletViewModel.UiEvent.ShowError -> {
                                        // Both spinners are cleared so a failed load does not
                                        // leave the screen looking busy.
                                        Analytics.showToast(requireActivity(), value.message)
                                        binding.progressBar.visibility = View.GONE
                                        binding.swipeToRefreshSl.isRefreshing = false
                                    }

                                    // This event shows the progress bar; a later IdleEvent or
                                    // ShowError hides it again.
                                    WalletViewModel.UiEvent.DismissEvent -> {
                                        binding.progressBar.visibility = View.VISIBLE
                                    }

                                    is WalletViewModel.UiEvent.IdleEvent -> {
                                        binding.progressBar.visibility = View.GONE
                                        binding.swipeToRefreshSl.isRefreshing = false
                                    }
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * As a property initializer this registration runs at construction, before the fragment is
     * created, as registerForActivityResult requires; results go to a WalletRefreshListener for
     * this fragment.
     */
    @JvmField
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), WalletRefreshListener(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may be kept.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (context != null) {
            binding.text1.setTextColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
            binding.text2.setTextColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
            binding.text3.setTextColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
            binding.text4.setTextColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
            binding.text5.setTextColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
            binding.text6.setTextColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
            ViewStyleUtils.setIcon(requireContext(), binding.evioCreditsLgIv, true, R.drawable.ic_dollar)
            ViewStyleUtils.setIcon(requireContext(), binding.invoicesLgIv, true, R.drawable.ic_invoices)
            ViewStyleUtils.setIcon(requireContext(), binding.transactionsLgIv, true, R.drawable.ic_transactions)
            ViewStyleUtils.setIcon(requireContext(), binding.vouchersLgIv, true, R.drawable.ic_vouchers)
            ViewStyleUtils.setIcon(requireContext(), binding.billingLgIv, true, R.drawable.ic_billing_profile)
            ViewStyleUtils.setIcon(requireContext(), binding.transactionsFinancialLgIv, true, R.drawable.ic_transactions)
        }
        // Each control gets a listener with this fragment and its own integer code; the listener
        // class decides what each code does.
        binding.arrowBackBt.setOnClickListener(WalletClickListener(this, 0))
        binding.swipeToRefreshSl.setOnRefreshListener(WalletRefreshListener(this))
        // Observing with viewLifecycleOwner removes this observer when the view is destroyed, so
        // each new view registers exactly one.
        viewModel.walletLiveData.observe(viewLifecycleOwner, Observer { bindWallet(it) })
        binding.paymentMethodsLl.setOnClickListener(WalletClickListener(this, 2))
        binding.invoicesLl.setOnClickListener(WalletClickListener(this, 3))
        binding.transactionsLl.setOnClickListener(WalletClickListener(this, 4))
        binding.transactionsFinancialLl.setOnClickListener(WalletClickListener(this, 5))
        binding.vouchersLl.setOnClickListener(WalletClickListener(this, 6))
        binding.billingProfileLl.setOnClickListener(WalletClickListener(this, 7))
        binding.topUpIv.setOnClickListener(WalletClickListener(this, 1))
        binding.topUpInfoIv.setOnClickListener(WalletClickListener(this, 8))
        // Setting isChecked in bindWallet also fires this listener whenever the checked state
        // changes.
        binding.switchAutoTopUpSc.setOnCheckedChangeListener(SettingSwitchListener(this, 6))
    }

    override fun onResume() {
        super.onResume()
        // The wallet is fetched again on every resume, including return from a launched activity.
        loadWallet()
    }

    fun loadWallet() {
        val launchRef = viewModel
        // Running in viewModelScope lets the fetch finish even if this fragment's view is
        // destroyed meanwhile.
        launchRef.viewModelScope.launch {
            launchRef.fetchWallet()
        }
    }

    /**
     * A null wallet changes nothing, and a missing currency or value keeps what the balance view
     * already shows.
     */
    fun bindWallet(resource: Wallet?) {
        resource?.apply {
            amount?.currency?.let {
                binding.balanceTv.currency = it
            }
            amount?.value?.let {
                binding.balanceTv.setValue(it.toDouble())
            }
            // A null autoRecharger counts as false, leaving the switch unchecked.
            binding.switchAutoTopUpSc.isChecked = autoRecharger == true
        }
    }

    companion object
}
