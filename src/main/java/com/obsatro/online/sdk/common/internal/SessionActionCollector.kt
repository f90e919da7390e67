/*
 * Turns each ActionResult from the sessions view model into UI actions on a StartChargingFragment.
 * ShowError shows a toast, pops the back stack when a fragment tagged startChargingTag exists and
 * dismisses the start dialog. Dismissed resets the start state. Idle passes the current session's
 * values to the fragment and reschedules fragment.token on its handler. Other results are ignored.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SessionActionCollector(
    private val fragment: StartChargingFragment
) : FlowCollector<RealSessionsStatusViewModel.ActionResult> {

    override suspend fun emit(value: RealSessionsStatusViewModel.ActionResult) {

        when (value) {
            is RealSessionsStatusViewModel.ActionResult.ShowError -> {
                Analytics.showToast(fragment.requireActivity(), value.message)

                val fm = fragment.activity?.supportFragmentManager
                if (fm != null && fm.findFragmentByTag("startChargingTag") != null) {
                    // popBackStackImmediate pops the top entry at once, before the dialog is
                    // dismissed below.
                    fm.popBackStackImmediate()
                }

                fragment.dismissStartDialog()
            }

            RealSessionsStatusViewModel.ActionResult.Dismissed -> {
                fragment.resetStartState()
            }

            RealSessionsStatusViewModel.ActionResult.Idle -> {
                // With no current session, every value passed on is null.
                val currentSession = fragment.currentSession
                val sessionId = currentSession?.id
                val startTime = currentSession?.startDate
                val power = currentSession?.totalPower
                val consumption = currentSession?.batteryCharged
                fragment.updateSessionInfo(sessionId, startTime, null, power, consumption)

                val handler = fragment.handler
                if (handler != null) {
                    val serviceType = fragment.sessionsStatusVM.serviceType().getValue() as String?
                    // Refresh interval in seconds, depending on the service type
                    val postDelay = when (serviceType) {
                        "006" -> 20
                        "005" -> 65
                        "001" -> 120
                        "008" -> 180
                        "004" -> 120
                        else -> if (serviceType in ChargerStatus.RETRY_CODES) 120 else 5
                    }
                    // Removing before posting leaves only one pending run of token. Example:
                    // service type 005 gives 65, posted after 65000 ms; a code matching none of
                    // the listed values and not in RETRY_CODES waits 5 s.
                    handler.removeCallbacks(fragment.token)
                    handler.postDelayed(fragment.token, (postDelay * 1000).toLong())
                }
            }

            else -> {}
        }
    }
}
