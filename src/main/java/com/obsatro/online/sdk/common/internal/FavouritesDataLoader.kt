/*
 * Collects the view model's chargerSelectionFlow while the fragment's view lifecycle is at least
 * STARTED, and turns each state into UI changes. An error shows a toast and hides the progress
 * bar, and the empty state shows the progress bar. A success shows the chargers, pushes them into
 * lastSearchFlow's value and sets the empty view. repeatOnLifecycle restarts collection each time
 * the view reaches STARTED and cancels it when the view drops below.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel

internal class FavouritesDataLoader(
    private val outerInstance: FavouritesFragment,
) {

    suspend fun load() {
        outerInstance.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            outerInstance.viewModel.chargerSelectionFlow.collect { state ->
                when (state) {
                    is ChargerChooserViewModel.ChargersState.ChargersStateError -> {
                        Analytics.showToast(
                            outerInstance.requireActivity(),
                            state.message,
                        )
                        outerInstance.binding!!.progressBar.visibility = View.GONE
                    }

                    ChargerChooserViewModel.ChargersState.ChargersStateEmpty -> {
                        outerInstance.binding!!.progressBar.visibility = View.VISIBLE
                    }
                    is ChargerChooserViewModel.ChargersState.ChargersStateSuccess -> {
                        val favourites = state.chargers
                        // A null list and an empty list both take the else branch.
                        if (!favourites.isNullOrEmpty()) {
                            outerInstance.showChargers(favourites)
                            (outerInstance.viewModel.lastSearchFlow.value as MutableFleetState)
                                .update(favourites)

                            // In this branch the list is non-empty, so the argument here is always
                            // false.
                            outerInstance.updateEmptyView(favourites.isEmpty())
                        } else {
                            outerInstance.updateEmptyView(true)
                        }
                        outerInstance.binding!!.progressBar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
