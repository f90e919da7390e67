/*
 * Streams charger-place results from the view model's charger API and turns each one into a search
 * event. loadInfra runs the upstream load on the IO dispatcher, while InfraResultCollector
 * receives each EvsResult in the caller's context and maps it to a PlacesState on searchEvents. An
 * expired session is the exception: it starts a logout instead of emitting anything.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel.PlacesState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class ChargerInfraLoader(val viewModel: ChargerChooserViewModel) {
    /**
     * Suspends until the flow completes; flowOn moves only the upstream to IO, so emits to
     * searchEvents run on the caller's dispatcher.
     */
    suspend fun loadInfra() {
        PlaceChargerTransformer(viewModel.chargerApi).load()
            .flowOn(Dispatchers.IO)
            .collect(InfraResultCollector(viewModel))
    }

    class InfraResultCollector(val viewModel: ChargerChooserViewModel) :
        FlowCollector<EvsResult> {
        override suspend fun emit(value: EvsResult) {
            val context = viewModel.context
            when (value) {
                EvsResult.Empty -> {
                    viewModel.searchEvents.emit(PlacesState.PlacesEmpty)
                }

                is EvsResult.Failure -> {
                    val localizer = viewModel.database.getLocalizer()
                    // If the message has no translation, the generic_errorMessage key is
                    // translated instead, so the error state does not carry an empty title from
                    // this lookup.
                    val title = BundleUtils.getTranslation(context, value.message, localizer)
                    viewModel.searchEvents.emit(
                        PlacesState.PlacesError(
                            if (title.isEmpty()) BundleUtils.getTranslation(
                                context,
                                "generic_errorMessage",
                                localizer
                            ) else title
                        )
                    )
                }

                EvsResult.SessionExpired -> {
                    context?.let {
                        // GlobalScope gives the logout no parent job, so it outlives this
                        // collection; a null context skips the logout entirely.
                        GlobalScope.launch(Dispatchers.IO, block = LogoutListener(it, it))
                    }
                }

                is EvsResult.Success -> {
                    viewModel.searchEvents.emit(PlacesState.PlacesSuccess(value.data))
                }
            }
        }
    }
}
