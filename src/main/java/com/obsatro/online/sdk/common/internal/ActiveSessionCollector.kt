/*
 * Turns each result of the active-session flow into view-model updates. Errors post a localized
 * message and emit ShowError, loading emits Loading, and success posts the session list and emits
 * Success. An expired session runs a logout. The collector keeps no state of its own, and every
 * change goes through the view model it wraps.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargingSession
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.flow.FlowCollector

class ActiveSessionCollector(private val model: RealSessionsStatusViewModel) : FlowCollector<EvsResult<List<ChargingSession>>> {
    override suspend fun emit(value: EvsResult<List<ChargingSession>>) {
        when {
            value is EvsResult.Error -> {
                val error = model.localizedOrNull(value.message)
                // When no localized text exists, an empty string is posted here, while the emitted
                // event falls back to the generic error key instead.
                model.sessionsErrorFlow.postValue(error ?: "")
                model.events.emit(
                    RealSessionsStatusViewModel.SessionsResult.ShowError(
                        error ?: model.localizedOrNull("generic_errorMessage")
                    )
                )
            }

            value == EvsResult.Loading -> model.events.emit(RealSessionsStatusViewModel.SessionsResult.Loading)

            value is EvsResult.Success<*> -> {
                model.sessionsUpdate.postValue(value.data as List<ChargingSession>)
                model.events.emit(RealSessionsStatusViewModel.SessionsResult.Success(value.data))
            }

            value == EvsResult.SessionExpired -> {
                val context = model.context
                // A null context skips the logout.
                LogoutListener(context, context).onUpdate()
            }
        }
    }
}
