/*
 * Mirrors the view model's retry state in the fragment's progress bar: Retry shows it, Idle hides
 * it and calls refresh, and ShowError shows a toast with the message and hides it.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

internal suspend fun ChargerSessionsStatusFragment.stopCharging() {
    // repeatOnLifecycle collects only while the view is at least STARTED, cancels below that and
    // restarts on each return. It does not resume the caller until the view lifecycle is
    // destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.retryFlow.collect {
            when (it) {
                RealSessionsStatusViewModel.RetryResult.Idle -> {
                    binding!!.progressBar.visibility =
                        View.GONE

                    // Idle is the only state that reloads the sessions after the bar is hidden.
                    refresh()
                }

                RealSessionsStatusViewModel.RetryResult.Retry -> {
                    binding!!.progressBar.visibility =
                        View.VISIBLE

                }

                is RealSessionsStatusViewModel.RetryResult.ShowError -> {
                    Analytics.showToast(
                        requireActivity(),
                        it.message
                    )

                    binding!!.progressBar.visibility =
                        View.GONE

                }
            }
        }
    }
}
