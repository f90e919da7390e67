/*
 * Reacts to charger-selection results in the favourites fragment. An error shows a toast and hides
 * the progress bar, and an empty result shows the bar. A selected charger is stored in the view
 * model, and if it has plugs the plug chooser dialog opens. Binding is read with a non-null
 * assertion, so the fragment view must exist while this collects.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import kotlinx.coroutines.flow.FlowCollector

class ChargerStateCollector(private val fragment: FavouritesFragment) : FlowCollector<ChargerChooserViewModel.ChargerSelectionResult> {
    override suspend fun emit(value: ChargerChooserViewModel.ChargerSelectionResult) {
        when {
            value is ChargerChooserViewModel.ChargerSelectionResult.ChargerSelectionError -> {
                val activity = fragment.requireActivity()
                if (activity != null) {
                    Analytics.showToast(activity, value.message)
                }
                fragment.binding!!.progressBar.visibility = View.GONE
            }

            value == ChargerChooserViewModel.ChargerSelectionResult.ChargerSelectionEmpty -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }

            value is ChargerChooserViewModel.ChargerSelectionResult.ChargerSelected -> {
                fragment.viewModel.chargerFlow.setValue(value.charger)
                val charger = value.charger
                if (!charger.plugs.isNullOrEmpty()) {
                    val dialog = PlugChooserDialogFragment()
                    dialog.arguments = bundleOf("var1" to charger)
                    // The dialog is shown only when the activity's fragment manager can be
                    // reached. A charger with no plugs opens no dialog, but the progress bar is
                    // still hidden.
                    val transaction = fragment.activity?.supportFragmentManager?.beginTransaction()
                    if (transaction != null) {
                        dialog.show(transaction, "PlugSelectorDialog")
                    }
                }
                fragment.binding!!.progressBar.visibility = View.GONE
            }
        }
    }
}
