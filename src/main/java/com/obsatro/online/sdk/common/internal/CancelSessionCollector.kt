package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

class CancelSessionCollector<T>(val sessionsStatusViewModel: RealSessionsStatusViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T){
        val __result = value as EvsResult<*>
        when (__result) {
            // Clears preferences and restarts from the splash screen, but only when the view model
            // still has a context.
            EvsResult.Unauthorized -> {
                val cxt = sessionsStatusViewModel.context
                if (cxt != null)
                FragmentViewModelExtras.runListener(
                    LogoutListener(cxt, cxt),
                    null,
                    AppScope,
                    CoroutineDispatchers.background
                )
            }
            EvsResult.Loading -> {
            }
            is EvsResult.Failure -> {
                // Every failure shows the same translated message.
                val message = sessionsStatusViewModel.translate("realSessionsStatus_unableStartCharging")
                sessionsStatusViewModel.events.emit(
                    RealSessionsStatusViewModel.DetailsResult.ShowError(
                        message
                    )
                )
            }
            is EvsResult.Error -> {
                // Falls back to the server message when the code has no translation.
                val error = sessionsStatusViewModel.translate(__result.code)
                sessionsStatusViewModel.events.emit(
                    RealSessionsStatusViewModel.DetailsResult.ShowError(error
                        ?: __result.message)
                )
            }
            else -> {
            }
        }
    }

}
