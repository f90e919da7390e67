/*
 * Collects the fragment's view-model navigation events for as long as its view lifecycle lasts,
 * and reacts to each event. ShowError shows a toast, may pop the back stack and stops polling.
 * Back schedules a ChargingCheckTask with the same session and customer details. Home and Reload
 * stop polling, and Dismiss is ignored.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

suspend fun StartChargingFragment.checkIsStartedCharging(
    sessionId: String, userId: String, customerName: String, customerPhone: String, customerEmail: String
) {
    // Only IllegalStateException is swallowed here; cancellation and every other exception still
    // reach the caller.
    try {
        // Lifecycle-aware collection to avoid updating UI after it's destroyed
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The collection is cancelled whenever the view drops below STARTED and begins again
            // when it returns, so the call suspends until the view is destroyed.
            viewModel.navigationEvents.collect { event ->
                when (event) {
                    is RealSessionsStatusViewModel.NavigationEvent.ShowError -> {
                        Analytics.showToast(requireActivity(), event.message)
                        val supportFragmentManager = activity?.supportFragmentManager
                        // Nothing is popped when the fragment is detached from its activity, or
                        // when no fragment with that tag is registered.
                        if (supportFragmentManager != null && supportFragmentManager.findFragmentByTag("startChargingTag") != null) {
                            supportFragmentManager.popBackStackImmediate()
                        }
                        // With a null handler, only the removal is skipped; stopPolling still
                        // runs.
                        handler?.removeCallbacks(checkRunnable)
                        stopPolling()
                    }
                    RealSessionsStatusViewModel.NavigationEvent.Dismiss -> { /* no-op */ }
                    is RealSessionsStatusViewModel.NavigationEvent.Back -> {
                        val delay = Handler(Looper.getMainLooper())
                        // Each Back event posts its own task 5000 ms later on a fresh main-looper
                        // handler, so repeated Back events queue repeated checks.
                        delay.postDelayed(ChargingCheckTask(this@checkIsStartedCharging, sessionId, userId,customerName, customerPhone, customerEmail), 5000)
                    }
                    RealSessionsStatusViewModel.NavigationEvent.Home -> {
                        handler?.removeCallbacks(checkRunnable)
                        stopPolling()
                    }
                    RealSessionsStatusViewModel.NavigationEvent.Reload -> {
                        handler?.removeCallbacks(checkRunnable)
                        stopPolling()
                    }
                }
            }
        }
    } catch (e: IllegalStateException) {
        // View destroyed while collecting; safe to ignore
    }
}
