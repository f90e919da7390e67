/*
 * Reacts to each result from the add-favourite flow. An error becomes a translated message event
 * for the chooser screen, and loading is ignored. An expired session starts a background logout
 * when a context exists. Success sends a no-op event and then starts a reload of the favourites.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.viewModelScope
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class AddFavouriteResultCollector(private val viewModel: ChargerChooserViewModel) :
    FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        if (value is EvsResult.Error) {
            val application = viewModel.context
            val localLang = viewModel.database.keyValueDao()
            val string = BundleUtils.getTranslation(application, value.message, localLang)
            viewModel.chargersResultEvents.send(
                ChargerChooserViewModel.ChargerEvent.ChargerEventMessage(
                    if (string.isEmpty()) {
                        // An empty translation means the server message had no entry, so the
                        // generic error text is shown instead.
                        BundleUtils.getTranslation(application, "generic_errorMessage", localLang)
                    } else {
                        string
                    }
                )
            )
            return
        }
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
        viewModel.chargersResultEvents.send(ChargerChooserViewModel.ChargerEvent.ChargerEventNone)
        // The reload is launched rather than awaited, so this emission returns at once and the
        // reload runs in the view model's scope.
        viewModel.viewModelScope.launch(block = GetFavouritesCoroutine(viewModel))
    }
}
