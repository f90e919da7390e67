package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.ChargerFavourite
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles removal results the same way as AddFavouriteResultCollector. The difference is that
 * success removes the charger from the local list instead of refetching.
 */
internal class FavouriteUpdateCollector(
    private val viewModel: ChargerChooserViewModel,
    private val chargerObject: ChargerFavourite
) : FlowCollector<EvsResult<*>> {
    override suspend fun emit(value: EvsResult<*>) {
        if (value is EvsResult.Failure) {
            val application = viewModel.context
            val localLang = viewModel.database.currentLanguage()
            val string = BundleUtils.getTranslation(application, value.messageKey, localLang)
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
            // Cancelled means the session expired, so a logout prompt is shown. Any other
            // non-success result is ignored.
            if (value == EvsResult.Cancelled) {
                viewModel.context?.also {
                    val listener = LogoutListener(it, it)
                    MessageBuilder.show(listener, null, LogoutAction, LogoutReason.EXPIRED, 2)
                }
            }
            return
        }
        viewModel.chargersResultEvents.send(ChargerChooserViewModel.ChargerEvent.ChargerEventDone)
        // Removes every entry with the same key. It does nothing if the flow currently holds null.
        viewModel.chargersFlow.value?.removeIf { it.key == chargerObject.key }
        // Re-set the value so observers see the removal.
        viewModel.chargersFlow.value = viewModel.chargersFlow.value
    }
}
