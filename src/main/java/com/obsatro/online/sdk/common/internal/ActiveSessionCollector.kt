package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

class ActiveSessionCollector(private val model: RealSessionsStatusViewModel) : FlowCollector<EvsResult> {
    override suspend fun emit(value: EvsResult) {
        when {
            value is EvsResult.Error -> {
                val context = model.context
                val language = model.settings.currentLanguage()
                val error = ViewBindings2.translate(context, value.message, language)
                model.events.send(
                    RealSessionsStatusViewModel.SessionsResult.ShowError(
                        if (error.isEmpty()) ViewBindings2.translate(context, "generic_errorMessage", language) else error
                    )
                )
            }

            value == EvsResult.Loading -> model.events.send(RealSessionsStatusViewModel.SessionsResult.Loading)

            value is EvsResult.Success<*> -> {
                // postValue can be called off the main thread. The event carries the same data.
                model.sessionsState.postValue(value.data)
                model.events.send(RealSessionsStatusViewModel.SessionsResult.Success(value.data as List<Nothing>))
            }

            value == EvsResult.Logout -> {
                val context = model.context
                // A null context skips the logout. When present, it runs on the io dispatcher.
                if (context != null) {
                    ProcessScope.launchJob(AppDispatchers.io, block = LogoutListener(context, context))
                }
            }
        }
    }
}
