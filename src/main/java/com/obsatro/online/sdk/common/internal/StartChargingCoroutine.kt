/*
 * Checks the tariff and session id held by the view model, then runs a charging request flow and
 * turns each of its results into an event on the view model's event channel. invokeSuspend stops
 * at the first failed check after emitting a translated error, so the request is built only when
 * both values are present. The nested collector maps the results: an error with a profile id opens
 * a billing profile, other errors show a message, Loading emits Closed, a success with a usable id
 * emits Success, and session expiry starts logout. Nothing is returned; all output goes through
 * viewModel.eventChannel.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.responses.ConnectionResponse
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

public class StartChargingCoroutine(
    private val viewModel: RealSessionsStatusViewModel,
    private val sessionId: String?,
    private val errorKey: String
) {

    public suspend fun invokeSuspend() {

        val tariffId =
            viewModel.tariffState().value?.takeIf { it.isNotEmpty() }
                ?: run {
                    viewModel.eventChannel.emit(
                        RealSessionsStatusViewModel.DetailsResult.ShowError(
                            viewModel.translate("detailsGroupChargingSessions_missingTariff")
                        )
                    )
                    // This is a non-local return, so it leaves invokeSuspend and not just the run
                    // block; a null or empty tariff therefore skips the session check and the
                    // request.
                    return
                }

        // This check runs after the tariff check, so with both values missing only the
        // missing-tariff error is emitted. Its error text comes from the caller-supplied errorKey.
        if (sessionId.isNullOrEmpty()) {
            viewModel.eventChannel.emit(
                RealSessionsStatusViewModel.DetailsResult.ShowError(
                    viewModel.translate(errorKey)
                )
            )
            return
        }

        // Each state value is read at this moment. flowOn moves the upstream work of the flow to
        // Dispatchers.IO, while collection stays in the caller's context.
        val flow = ChargingRequest(
            connectionRepository = viewModel.connectionRepository,
            evseId = viewModel.evseIdState().value,
            accountId = viewModel.accountId,
            locationId = viewModel.locationState().value,
            tariffId = tariffId,
            sessionId = sessionId,
            connectorId = viewModel.connectorIdState().value,
            address = viewModel.addressState.value.value,
            fees = viewModel.feesState.value.value
        ).build().flowOn(Dispatchers.IO)

        // collect suspends until the flow completes, so invokeSuspend returns only after every
        // result has been handled.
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

                    // A non-null profileId leads to the billing profile with its message and
                    // amount, and a second ShowError event follows it.
                    if (profileId != null) {
                        viewModel.eventChannel.emit(
                            RealSessionsStatusViewModel.DetailsResult.OpenBillingProfile(
                                profileId,
                                dr.message,
                                dr.amount
                            )
                        )
                        viewModel.eventChannel.emit(
                            RealSessionsStatusViewModel.DetailsResult.ShowError("")
                        )
                    } else {
                        // When translate returns null for the message, the raw error text is shown
                        // instead.
                        val message =
                            viewModel.translate(dr.message) ?: dr.error
                        viewModel.eventChannel.emit(
                            RealSessionsStatusViewModel.DetailsResult.ShowError(message)
                        )
                    }
                }

                EvsResult.Loading -> {
                    viewModel.eventChannel.emit(
                        RealSessionsStatusViewModel.DetailsResult.Closed
                    )
                }

                is EvsResult.Success -> {
                    // A non-empty sessionId is preferred over data.id. For example, sessionId ""
                    // with id "42" gives "42", while both null leads to the generic error.
                    val id = dr.data.sessionId?.takeIf { it.isNotEmpty() } ?: dr.data.id

                    if (id.isNullOrEmpty()) {
                        viewModel.eventChannel.emit(
                            RealSessionsStatusViewModel.DetailsResult.ShowError(
                                viewModel.translate("generic_errorMessage")
                            )
                        )
                    } else {
                        // These state values are read again here, so they can differ from the ones
                        // sent in the request if the state changed in the meantime.
                        viewModel.eventChannel.emit(
                            RealSessionsStatusViewModel.DetailsResult.Success(
                                sessionId = id,
                                chargerType = viewModel.connectorIdState().value,
                                evId = viewModel.accountId,
                                hwId = viewModel.evseIdState().value,
                                plugId = viewModel.locationState().value
                            )
                        )
                    }
                }

                EvsResult.SessionExpired -> {
                    // Logout runs only when a context is present, and is launched in GlobalScope,
                    // so it is not bound to this coroutine.
                    viewModel.context?.let { ctx ->
                        GlobalScope.launch(Dispatchers.IO) { LogoutListener(ctx, ctx).onUpdate() }
                    }
                }

                else -> {}
            }
        }
    }
}
