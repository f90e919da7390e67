package com.obsatro.online.sdk.common.internal

import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel

class MyPlacesInfraLoader(private val outerInstance: RealSessionsStatusViewModel) {

    suspend fun load() {
        // Only the query's flow runs on the io dispatcher. Collecting and emitting stay in the
        // caller's context.
        FlowOperators.flowOn(MyPlacesInfraQuery(outerInstance.repository).asFlow(), AppDispatchers.io)
                .collect { state ->
                    when (state) {
                        is EvsResult.Error -> {
                            val exception = state.message
                            val context = outerInstance.context
                            val language = outerInstance.settings.language()
                            // state.message is looked up as a string key. An empty lookup result
                            // falls back to the generic error text.
                            var errorMessage = ViewBindings2.localizedString(
                                context,
                                exception,
                                language,
                            )
                            if (errorMessage.isEmpty()) {
                                errorMessage =
                                    ViewBindings2.localizedString(
                                        context,
                                        "generic_errorMessage",
                                        language,
                                    )
                            }
                            outerInstance.itemsFlow.emit(RealSessionsStatusViewModel.ItemsResult.ShowError(errorMessage))
                        }
                        EvsResult.Empty -> {
                            outerInstance.itemsFlow.emit(RealSessionsStatusViewModel.ItemsResult.Empty)
                        }
                        is EvsResult.NotEmpty -> {
                            outerInstance.itemsFlow.emit(RealSessionsStatusViewModel.ItemsResult.Success(state.items))
                        }
                        // Logged out emits nothing to itemsFlow. It starts a logout on
                        // ApplicationScope, or does nothing when context is null.
                        EvsResult.LoggedOut -> {
                            outerInstance.context?.let {
                                CoroutineLaunchers.launch(LogoutListener(it, it), null, ApplicationScope, AppDispatchers.io, 2)
                            }
                        }
                    }
                }
    }
}
