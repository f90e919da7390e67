package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Fetches one charging session and maps the result to detail or navigation events on the view
 * model.
 */
class SessionInfoFetcher(
    private val viewModel: RealSessionsStatusViewModel,
    private val sessionId: String,
    private val userToken: String,
    private val sessionTitle: String,
    private val chargerName: String,
    private val sessionStatus: String
) {

    suspend fun fetch() {
        // flowOn moves only the request to IO. The collector still runs in the caller's context.
        ChargingSessionRequest(viewModel.repository, sessionId, userToken).asFlow()
            .flowOn(Dispatchers.IO)
            .collect(SessionInfoCollector(
                viewModel, sessionTitle, chargerName, sessionStatus
            ))
    }

    private class SessionInfoCollector(
        private val viewModel: RealSessionsStatusViewModel,
        private val sessionTitle: String,
        private val chargerName: String,
        private val sessionStatus: String
    ) : FlowCollector<EvsResult<ChargingSessionInfo>> {
        override suspend fun emit(value: EvsResult<ChargingSessionInfo>) {
            // Error text is looked up by key among the translations, falling back to the raw
            // message when there is no entry.
            when (value) {
                is EvsResult.Error -> viewModel.sessionDetails.emit(
                    RealSessionsStatusViewModel.DetailsResult.ShowError(
                        viewModel.translator.translations[value.key] ?: value.message
                    )
                )
                // Loading emits nothing.
                EvsResult.Loading -> {}
                is EvsResult.Success -> {
                    // "20" goes home and "40" reloads. "60" depends on charger type. Any other
                    // status, including null data, goes back.
                    when (value.data?.status) {
                        "20" -> viewModel.navigationEvents.emit(RealSessionsStatusViewModel.NavigationEvent.Home)
                        "40" -> viewModel.navigationEvents.emit(RealSessionsStatusViewModel.NavigationEvent.Reload)
                        "60" -> {
                            // Only types "002" and "007" start the cancel. It is launched
                            // separately so this collector does not wait for it.
                            if (value.data?.chargerType == "002" || value.data?.chargerType == "007") {
                                viewModel.viewModelScope.launch {
                                    CancelSessionCoroutine(
                                        viewModel,
                                        sessionTitle,
                                        chargerName,
                                        sessionStatus
                                    ).invoke()
                                }
                            } else {
                                viewModel.navigationEvents.emit(
                                    RealSessionsStatusViewModel.NavigationEvent.ShowError(
                                        viewModel.translator.translations["generic_errorMessage"]
                                    )
                                )
                            }
                        }
                        else -> viewModel.navigationEvents.emit(RealSessionsStatusViewModel.NavigationEvent.Back)

                    }
                }

                EvsResult.Unauthorized -> {
                    val context = viewModel.context
                    if (context != null) {
                        // Logout runs in BackgroundScope on IO rather than viewModelScope. It is
                        // skipped when the view model has no context.
                        runInBackground(LogoutTask(context, context), scope = BackgroundScope, dispatcher = Dispatchers.IO)
                    }
                }
            }
        }
    }
}
