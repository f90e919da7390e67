/*
 * Mirrors the map view model's notifyFlow onto the charger details fragment while its view is at
 * least STARTED. Cleanup shows the progress bar. Idle hides it, disables the book button and calls
 * searchChargersAt(null). An error hides it and shows the message through Analytics.showToast.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ChargerDetailsStateCollector(
    private val fragment: ChargerDetailsFragment,
) {

    private class ChargerDetailsStateLauncher(
        private val fragment: ChargerDetailsFragment,
    ) {

        class ChargerDetailsProgressHandler(
            private val fragment: ChargerDetailsFragment,
        ) : FlowCollector<MapViewModel.ResetState> {

            override suspend fun emit(value: MapViewModel.ResetState) {
                when (value) {
                    MapViewModel.ResetState.IdleState -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        fragment.binding!!.bookButton.setEnabled(false)
                        // IdleState is matched as an object and carries no data, so the search is
                        // given null rather than a location.
                        fragment.viewModel.searchChargersAt(null)
                    }

                    MapViewModel.ResetState.CleanupState -> {
                        fragment.binding!!.progressBar.visibility = View.VISIBLE
                    }

                    is MapViewModel.ResetState.ErrorState -> {
                        fragment.binding!!.progressBar.visibility = View.GONE
                        val activityContext = fragment.requireActivity()
                        Analytics.showToast(activityContext, value.message)
                    }
                }
            }
        }
    }

    /**
     * Suspends for the whole view lifecycle: collection stops below STARTED, restarts on the next
     * start, and run returns only when the view lifecycle is destroyed.
     */
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.notifyFlow.collect(
                ChargerDetailsStateLauncher.ChargerDetailsProgressHandler(
                    fragment,
                ),
            )
        }
    }
}
