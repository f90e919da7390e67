/*
 * Drives a PaymentMethodSelectorFragment's progress bar from the view model's deleteEventFlow.
 * Loading shows it, ShowError and Idle hide it, and any other event is ignored. Collection runs
 * only while the view lifecycle is at least STARTED, and it restarts each time the view returns
 * there.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.contracts.fragments.PaymentMethodSelectorFragment
import kotlinx.coroutines.flow.collect

internal suspend fun PaymentMethodSelectorFragment.changePaymentMethod() {
    // Suspends until the view lifecycle is destroyed, so the caller must launch this in its own
    // coroutine.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.deleteEventFlow.collect { event ->
            when (event) {
                is ContractsViewModel.RefreshResult.ShowError -> {
                    binding!!.progressBar.visibility = View.GONE
                }

                ContractsViewModel.RefreshResult.Loading -> {
                    binding!!.progressBar.visibility = View.VISIBLE
                }

                ContractsViewModel.RefreshResult.Idle -> {
                    binding!!.progressBar.visibility = View.GONE
                }

                else -> {}
            }
        }
    }
}
