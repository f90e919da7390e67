package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.flow.FlowCollector

class BillingPeriodsCoroutine(private val fragment: EditBillingFragment) {

    /**
     * Collection restarts on each return to STARTED and stops below it, so states may be handled
     * again after the view comes back.
     */
    suspend fun load() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        BillingPeriodsLaunchCoroutine(fragment).launch()
    }

    class BillingPeriodsLaunchCoroutine(private val fragment: EditBillingFragment) {

        suspend fun launch() {
            fragment.viewModel.referenceFlow.collect(BillingPeriodsCollector(fragment))
        }

        class BillingPeriodsCollector(private val fragment: EditBillingFragment) :
            FlowCollector<WalletViewModel.PeriodsResult> {

            override suspend fun emit(value: WalletViewModel.PeriodsResult) {
                when (value) {
                    is WalletViewModel.PeriodsResult.Failure -> {
                        ToastHelper.showToast(fragment.requireActivity(), value.message)
                        fragment.binding.progressBar.visibility = View.GONE
                    }

                    is WalletViewModel.PeriodsResult.Idle -> fragment.binding.progressBar.visibility = View.VISIBLE

                    is WalletViewModel.PeriodsResult.Success -> {
                        // The bar is hidden before the spinner is filled, so a failure there
                        // leaves no bar showing.
                        fragment.binding.progressBar.visibility = View.GONE
                        fragment.populatePeriodSpinner()
                    }
                }
            }
        }
    }
}
