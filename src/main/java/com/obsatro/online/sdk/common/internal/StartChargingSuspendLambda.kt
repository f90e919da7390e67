/*
 * Collects the sessions view model's session state while the fragment's view is at least started.
 * It turns each result into fragment actions: showing the session and scheduling a refresh,
 * opening a billing redirect, showing an error and leaving, or handling closure.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

suspend fun observeSession(fragment: StartChargingFragment) {
    // An IllegalStateException from the collection, for example from viewLifecycleOwner or
    // requireActivity with no view or activity, ends observing without any report.
    try {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.sessionsViewModel().sessionState.collect { result ->
                when (result) {
                    is RealSessionsStatusViewModel.DetailsResult.Success -> {
                        fragment.showSession(
                            sessionId = result.sessionId,
                            chargerType = result.chargerType,
                            evId = result.evId,
                            hwId = result.hwId,
                            plugId = result.plugId
                        )
                        // The delay is the current session code's seconds times 1000. For example,
                        // "005" gives 65000 ms, "008" gives 180000 ms, a retry code gives 120000
                        // ms and any unlisted code gives 5000 ms. Nothing is posted when handler
                        // is null.
                        fragment.handler?.postDelayed(
                            fragment.chargerRunnable,
                            ((when (fragment.sessionsViewModel().currentSession().value) {
                                "006" -> 20
                                "005" -> 65
                                "001",
                                "004" -> 120

                                "008" -> 180
                                in ChargerStatus.RETRY_CODES -> 120
                                else -> 5
                            }) * 1000).toLong()
                        )
                    }

                    is RealSessionsStatusViewModel.DetailsResult.OpenBillingProfile -> {
                        Analytics.showRedirectDialog(
                            fragment.requireActivity(),
                            result.redirect,
                            result.code,
                            result.amount
                        )
                    }

                    is RealSessionsStatusViewModel.DetailsResult.ShowError -> {
                        // A null or empty message skips the toast, but the back-stack pop below
                        // still runs.
                        result.message?.takeIf { it.isNotEmpty() }?.let {
                            Analytics.showToast(fragment.requireActivity(), it)
                        }
                        fragment.activity?.supportFragmentManager?.let { fm ->
                            fm.findFragmentByTag("startChargingTag")?.let {
                                // Pops the top entry only while a fragment tagged
                                // "startChargingTag" is still registered.
                                fm.popBackStack()
                            }
                        }
                    }

                    RealSessionsStatusViewModel.DetailsResult.Closed -> fragment.onSessionClosed()
                    else -> {}
                }
            }
        }
    } catch (e: IllegalStateException) {
    }
}
