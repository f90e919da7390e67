/*
 * Translates each charger load result into a places event on the view model: errors become a
 * localized message, empty and success results pass straight through, and Other starts a
 * LogoutListener update instead of emitting anything.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class OtherChargersCollector<T>(private val viewModel: ChargerChooserViewModel): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value is cast to EvsResult, so any other type throws ClassCastException.
        when (val result = value as EvsResult) {
            is EvsResult.Error -> {
                val language = viewModel.database.getLanguage()
                val errorMessage: String =
                    PhraseBook.get(viewModel.context, result.errorMessage, language)
                        .ifEmpty {
                            PhraseBook.get(
                                viewModel.context,
                                "generic_errorMessage",
                                language
                            )
                        }
                viewModel.placesEvents.emit(ChargerChooserViewModel.PlacesResult.PlacesResultError(errorMessage))
            }
            EvsResult.Empty -> {
                viewModel.placesEvents.emit(ChargerChooserViewModel.PlacesResult.PlacesResultEmpty)
            }
            EvsResult.Other -> {
                // Nothing happens without a context; otherwise the update runs on IO in
                // GlobalScope, outliving the view model.
                viewModel.context?.let {
                    GlobalScope.launch(Dispatchers.IO) {
                        LogoutListener(it, it).onUpdate()
                    }
                }
            }
            is EvsResult.Success -> { viewModel.placesEvents.emit(
                ChargerChooserViewModel.PlacesResult.PlacesResultSuccess(result.res)
            )
            }
        }
    }

}
