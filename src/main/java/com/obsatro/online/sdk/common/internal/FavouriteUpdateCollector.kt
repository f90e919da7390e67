package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargerFavourite
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Handles removal results the same way as AddFavouriteResultCollector. The difference is that
 * success removes the charger from the local list instead of refetching.
 */
internal class FavouriteUpdateCollector(
    private val viewModel: ChargerChooserViewModel,
    private val chargerObject: ChargerFavourite
) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        if (value is EvsResult.Error) {
            val application = viewModel.context
            val localLang = viewModel.database.keyValueDao()
            val string = BundleUtils.getTranslation(application, value.message, localLang)
            viewModel.chargersResultEvents.send(
                ChargerChooserViewModel.ChargerEvent.ChargerEventMessage(
                    if (string.isEmpty()) {
                        BundleUtils.getTranslation(
                            application,
                            "generic_errorMessage",
                            localLang
                        )
                    } else {
                        string
                    }
                )
            )
            return
        }
        // Loading is skipped, and only a final result changes the UI.
        if (value == EvsResult.Loading) {
            return
        }
        if (value !is EvsResult.Success) {
            // A refused session (the server refused the stored token) signs the user out.
            if (value == EvsResult.SessionExpired) {
                viewModel.context?.also {
                    val listener = LogoutListener(it, it)
                    GlobalScope.launch(Dispatchers.IO) { listener.onUpdate() }
                }
            }
            return
        }
        viewModel.chargersResultEvents.send(ChargerChooserViewModel.ChargerEvent.ChargerEventDone)
        // Removes every entry with the same hardware id (the favourites' key). It does nothing if
        // the flow currently holds null.
        viewModel.chargersFlow.value?.removeIf { it.hwId == chargerObject.hwId }
        // Re-set the value so observers see the removal.
        viewModel.chargersFlow.value = viewModel.chargersFlow.value
    }
}
