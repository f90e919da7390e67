package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.ConnectionResponse
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

public class StartChargingCoroutine(
    private val viewModel: RealSessionsStatusViewModel,
    private val sessionId: String?,
    private val errorKey: String
) {

    public suspend fun invokeSuspend() {

        // A null or empty tariff is reported and ends the call before any request is made; it is
        // checked before the session id, so this error wins when both are missing.
        val tariffId =
            viewModel.tariffState().currentValue()?.takeIf { it.isNotEmpty() }
                ?: run {
                    viewModel.eventChannel.send(
                        RealSessionsStatusViewModel.DetailsResult.ShowError(
                            viewModel.stringProvider.strings().get("detailsGroupChargingSessions_missingTariff")
                        )
                    )
                    return
                }

        // The message for a missing session id comes from the caller-supplied errorKey.
        if (sessionId.isNullOrEmpty()) {
            viewModel.eventChannel.send(
                RealSessionsStatusViewModel.DetailsResult.ShowError(
                    viewModel.stringProvider.strings().get(errorKey)
                )
            )
            return
        }

        // flowOn moves only the request upstream onto IO; collection and every eventChannel send
        // stay in the caller's context.
        val flow = ChargingRequest(
            connectionRepository = viewModel.connectionRepository,
            evseId = viewModel.evseIdState().currentValue(),
            accountId = viewModel.accountId,
            locationId = viewModel.locationState().currentValue(),
            tariffId = tariffId,
            sessionId = sessionId,
            connectorId = viewModel.connectorIdState().currentValue(),
            address = viewModel.addressState.value.currentValue(),
            fees = viewModel.feesState.value.currentValue()
        ).build().flowOn(Dispatchers.IO)

        flow.collect(ConnectionResponseCollector(viewModel))
    }

    private class ConnectionResponseCollector(
        private val viewModel: RealSessionsStatusViewModel
    ) : FlowCollector<EvsResult<ConnectionResponse>> {

        override suspend fun emit(value: EvsResult<ConnectionResponse>) {
            collectResponse(value)
        }

        suspend fun collectResponse(
            dr: EvsResult<ConnectionResponse>
        ) {

            when (dr) {

                is EvsResult.Error -> {
                    val profileId = dr.profileId

                    // With a profile id, the billing profile is opened first and then an empty
                    // ShowError is sent, in that order.
                    if (profileId != null) {
                        viewModel.eventChannel.send(
                            RealSessionsStatusViewModel.DetailsResult.OpenBillingProfile(
                                profileId,
                                dr.code,
                                dr.amount
                            )
                        )
                        viewModel.eventChannel.send(
                            RealSessionsStatusViewModel.DetailsResult.ShowError("")
                        )
                    } else {
                        // A localized text for the error code is preferred; otherwise the raw
                        // message is shown.
                        val message =
                            viewModel.localizeMessage(dr.code) ?: dr.message
                        viewModel.eventChannel.send(
                            RealSessionsStatusViewModel.DetailsResult.ShowError(message)
                        )
                    }
                }

                EvsResult.Closed -> {
                    viewModel.eventChannel.send(
                        RealSessionsStatusViewModel.DetailsResult.Closed
                    )
                }

                is EvsResult.Success -> {
                    // The response's sessionId takes priority over id; if both are null or empty,
                    // a generic error is shown instead of Success.
                    val id = dr.response.sessionId ?: dr.response.id

                    if (id.isNullOrEmpty()) {
                        viewModel.eventChannel.send(
                            RealSessionsStatusViewModel.DetailsResult.ShowError(
                                viewModel.stringProvider.strings().get("generic_errorMessage")
                            )
                        )
                    } else {
                        viewModel.eventChannel.send(
                            RealSessionsStatusViewModel.DetailsResult.Success(
                                chargingSessionId = id,
                                connectorId = viewModel.connectorIdState().currentValue(),
                                accountId = viewModel.accountId,
                                evseId = viewModel.evseIdState().currentValue(),
                                locationId = viewModel.locationState().currentValue()
                            )
                        )
                    }
                }

                EvsResult.Logout -> {
                    // Logout runs only when a context is present, and is launched in AppScope, so
                    // it is not bound to this coroutine.
                    viewModel.context?.let { ctx ->
                        FragmentViewModelExtras.launch(
                            LogoutListener(ctx, ctx),
                            null,
                            AppScope.instance,
                            Dispatchers.IO
                        )
                    }
                }

                else -> {}
            }
        }
    }
}
