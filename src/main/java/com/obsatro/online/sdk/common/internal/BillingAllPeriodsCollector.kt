/*
 * Collects the fragment's period results from its view model while the view is at least started,
 * and maps each result onto the progress bar: idle shows it, success hides it and loads the
 * billing profile, and an error shows a toast and then hides it.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.wallet.WalletViewModel
import com.tallerio.wallet.billingProfile.BillingFragment

class BillingAllPeriodsCollector(
    private val fragment: BillingFragment
) {
    suspend fun run() {
        // repeatOnLifecycle cancels collection when the view lifecycle drops below STARTED and
        // restarts it on return, and it suspends until the lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.referenceFlow.collect {
                when (it) {
                    is WalletViewModel.PeriodsResult.Success -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.loadBillingProfile()
                    }

                    is WalletViewModel.PeriodsResult.ShowError -> {
                        Analytics.showToast(fragment.requireActivity(), it.message)
                        fragment.binding!!.progressBar.visibility = View.GONE
                    }

                    WalletViewModel.PeriodsResult.Idle -> {
                        fragment.binding!!.progressBar.visibility = View.VISIBLE

                    }
                }
            }
        }
    }

}
