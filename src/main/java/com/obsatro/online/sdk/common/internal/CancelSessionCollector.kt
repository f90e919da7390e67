/*
 * Reacts to each result of a cancel-session request by updating RealSessionsStatusViewModel. An
 * expired session logs the user out. Both success and error push a ShowError to the view model's
 * sessionDetails flow. Loading and any other value are ignored.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.flow.FlowCollector

class CancelSessionCollector<T>(val sessionsStatusViewModel: RealSessionsStatusViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T){
        // Every emitted value is cast to EvsResult, so emitting any other type fails with
        // ClassCastException.
        val __result = value as EvsResult<*>
        when (__result) {
            // Clears preferences and restarts from the splash screen.
            EvsResult.SessionExpired -> {
                val cxt = sessionsStatusViewModel.context
                LogoutListener(cxt, cxt).onUpdate()
            }
            EvsResult.Loading -> {
            }
            is EvsResult.Success<*> -> {
                // The failed start is reported: the same translated message every time.
                val message = sessionsStatusViewModel.translate("realSessionsStatus_unableStartCharging")
                sessionsStatusViewModel.sessionDetails.emit(
                    RealSessionsStatusViewModel.DetailsResult.ShowError(
                        message
                    )
                )
            }
            is EvsResult.Error -> {
                // The error message is used as a translation key; when no translation comes back,
                // the untranslated error text is shown instead.
                val error = sessionsStatusViewModel.translate(__result.message)
                sessionsStatusViewModel.sessionDetails.emit(
                    RealSessionsStatusViewModel.DetailsResult.ShowError(error
                        ?: __result.error)
                )
            }
            else -> {
            }
        }
    }

}
