/*
 * Keeps a billing edit fragment's progress bar and period spinner in step with the wallet view
 * model's period results. load restarts collection each time the view lifecycle reaches STARTED
 * and cancels it when the view drops below that state, so the UI is touched only while the view is
 * started. Idle shows the progress bar, an error shows a toast and hides the bar, and success
 * hides the bar and fills the period spinner.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.wallet.WalletViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance

class BillingPeriodsCoroutine(private val fragment: BillingEditFragment) {

    suspend fun load() = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        BillingPeriodsLaunchCoroutine(fragment).launch()
    }

    class BillingPeriodsLaunchCoroutine(private val fragment: BillingEditFragment) {

        suspend fun launch() {
            // Other result types on the shared reference flow are skipped.
            fragment.viewModel.referenceFlow.filterIsInstance<WalletViewModel.PeriodsResult>().collect(BillingPeriodsCollector(fragment))
        }

        class BillingPeriodsCollector(private val fragment: BillingEditFragment) :
            FlowCollector<WalletViewModel.PeriodsResult> {

            override suspend fun emit(value: WalletViewModel.PeriodsResult) {
                when (value) {
                    is WalletViewModel.PeriodsResult.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), value.message)
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }

                    is WalletViewModel.PeriodsResult.Idle -> fragment.binding!!.progressBar.visibility = View.VISIBLE

                    is WalletViewModel.PeriodsResult.Success -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.populatePeriodSpinner()
                    }
                }
            }
        }
    }
}
