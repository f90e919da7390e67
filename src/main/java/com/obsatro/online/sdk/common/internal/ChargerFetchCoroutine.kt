/*
 * Ties the charger chooser fragment's UI to its view model's charger events: each event sets the
 * progress bar, and a selection also updates chargerFlow and may open the plug dialog.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel

/**
 * While the view is at least started, collects the charger events and updates the progress bar,
 * the selected charger and the plug selector dialog.
 */
internal suspend fun ChargerChooserFragment.observeChargerEvents() {
    // Collection runs only while the view is at least STARTED; it is cancelled below that and
    // restarted when the view returns.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.chargerEventFlow.collect { event ->
            when (event) {
                is ChargerChooserViewModel.ChargerSelectionResult.ChargerSelectionError -> {
                    requireActivity()?.let {
                        Analytics.showToast(
                            it,
                            event.message
                        )
                    }
                    // Assumes binding is non-null while the view is started; otherwise this
                    // throws.
                    binding!!.progressBar.visibility = View.GONE
                }
                ChargerChooserViewModel.ChargerSelectionResult.ChargerSelectionEmpty -> {
                    binding!!.progressBar.visibility = View.VISIBLE
                }
                is ChargerChooserViewModel.ChargerSelectionResult.ChargerSelected -> {
                    val itemPosition = viewModel.chargerFlow
                    // Stored before the dialog opens, so observers of chargerFlow see the
                    // selection even when no dialog follows.
                    itemPosition.value = event.charger

                    val charger = event.charger
                    if (!charger.plugs.isNullOrEmpty()) {
                        val dialog = PlugChooserDialogFragment().apply {
                            // The dialog must read the charger under this same key.
                            arguments = bundleOf("var1" to charger)
                        }
                        activity?.supportFragmentManager?.beginTransaction()?.let {
                            dialog.show(it, "PlugSelectorDialog")
                        }
                    }

                    binding!!.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
