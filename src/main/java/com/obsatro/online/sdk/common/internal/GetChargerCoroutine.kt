/*
 * Collects charger selection events from the fragment's view model while the fragment's view is at
 * least STARTED, and updates the screen for each one. repeatOnLifecycle restarts collection
 * whenever the view reaches STARTED and cancels it when the view falls below, so events are not
 * handled on a stopped view; run suspends until that lifecycle is destroyed. A selected charger is
 * stored in the charger flow and, if it has plugs, handed to a plug chooser dialog. Errors show a
 * message, and the empty result keeps the progress bar visible.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel

class GetChargerCoroutine(private val fragment: MyChargersFragment) {

    suspend fun run() {
        val lifeCycleOwner = fragment.viewLifecycleOwner
        lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.chargerEventFlow.collect { result ->
                when (result) {
                    is ChargerChooserViewModel.ChargerSelectionResult.ChargerSelected -> {
                        val charger = result.charger
                        // Stores the charger even when it has no plugs, so the flow holds the
                        // latest selection whichever branch follows.
                        fragment.viewModel.getChargerFlow().setValue(charger)
                        val plugs = charger.plugs
                        // The plug selector is only offered when the charger has plugs
                        if (!plugs.isNullOrEmpty()) {
                            val dialog = PlugChooserDialogFragment().apply {
                                // The dialog receives the charger in its arguments under
                                // ARG_CHARGER, so it must read the same key.
                                arguments = bundleOf(ARG_CHARGER to charger)
                            }
                            // If the fragment is detached, activity is null and no dialog appears,
                            // but the progress bar is still hidden below.
                            fragment.activity?.supportFragmentManager?.beginTransaction()?.let {
                                dialog.show(it, "PlugSelectorDialog")
                            }
                        }
                        fragment.binding.progressBar.visibility = (View.GONE)

                    }

                    is ChargerChooserViewModel.ChargerSelectionResult.ChargerSelectionError -> {
                        AlertHelper.showMessage(fragment.requireActivity(), result.message)
                        fragment.binding.progressBar.visibility = (View.GONE)
                    }

                    // Empty acts as a loading state: the spinner stays until a Selected or Error
                    // result arrives.
                    ChargerChooserViewModel.ChargerSelectionResult.ChargerSelectionEmpty -> {
                        fragment.binding.progressBar.visibility = (View.VISIBLE)
                    }

                }
            }
        }
    }

    companion object {
        private const val ARG_CHARGER = "var1"
    }
}
