/*
 * Loads one charging session's details and turns the result into events on
 * RealSessionsStatusViewModel. fetch builds a ChargingSessionRequest from the view model's
 * repository, runs it on the IO dispatcher and passes each EvsResult to SessionInfoCollector. The
 * collector routes errors to sessionDetails and routes successes by session status to
 * navigationEvents. On an expired session it starts a logout. The title, charger name and status
 * passed in are used only to cancel a session.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SessionInfoFetcher(
    private val viewModel: RealSessionsStatusViewModel,
    private val sessionId: String,
    private val userToken: String,
    private val sessionTitle: String,
    private val chargerName: String,
    private val sessionStatus: String
) {

    suspend fun fetch() {
        // Returns without emitting anything when the view model has no repository.
        ChargingSessionRequest(viewModel.repository ?: return, sessionId, userToken).asFlow<ChargingSessionInfo>()
            .flowOn(Dispatchers.IO)
            .collect(SessionInfoCollector(
                viewModel, sessionTitle, chargerName, sessionStatus
            ))
    }

    /**
     * Receives every EvsResult the request emits; Loading is ignored, and the other cases each
     * emit an event or start an action.
     */
    private class SessionInfoCollector(
        private val viewModel: RealSessionsStatusViewModel,
        private val sessionTitle: String,
        private val chargerName: String,
        private val sessionStatus: String
    ) : FlowCollector<EvsResult<ChargingSessionInfo>> {
        override suspend fun emit(value: EvsResult<ChargingSessionInfo>) {
            when (value) {
                is EvsResult.Error -> viewModel.sessionDetails.emit(
                    RealSessionsStatusViewModel.DetailsResult.ShowError(
                        viewModel.translate(value.message) ?: value.error
                    )
                )
                EvsResult.Loading -> {}
                is EvsResult.Success -> {
                    // Example: status "40" emits Reload. Any status not listed below, including
                    // null data or status, emits Back.
                    when (value.data?.status) {
                        "20" -> viewModel.navigationEvents.emit(RealSessionsStatusViewModel.NavigationEvent.Home)
                        "40" -> viewModel.navigationEvents.emit(RealSessionsStatusViewModel.NavigationEvent.Reload)
                        "60" -> {
                            // Only charger types "002" and "007" cancel the session; every other
                            // type gets a generic translated error.
                            if (value.data?.chargerType == "002" || value.data?.chargerType == "007") {
                                // Launched separately so collection does not wait for the cancel
                                // to finish.
                                viewModel.viewModelScope.launch {
                                    viewModel.cancelSessionCoroutine(
                                        sessionTitle,
                                        chargerName,
                                        sessionStatus
                                    )
                                }
                            } else {
                                viewModel.navigationEvents.emit(
                                    RealSessionsStatusViewModel.NavigationEvent.ShowError(
                                        viewModel.translate("generic_errorMessage")
                                    )
                                )
                            }
                        }
                        else -> viewModel.navigationEvents.emit(RealSessionsStatusViewModel.NavigationEvent.Back)

                    }
                }

                EvsResult.SessionExpired -> {
                    val context = viewModel.context
                    // The same context is passed for both arguments.
                    LogoutListener(context, context).onUpdate()
                }
            }
        }
    }
}
