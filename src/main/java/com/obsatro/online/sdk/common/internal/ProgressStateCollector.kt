/*
 * Drives the charger detail screen from reset-state results. The spinner is shown during cleanup
 * and hidden on error or idle. An error also shows its message as a toast. Idle turns booking off
 * and then calls searchChargersAt with null.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.flow.FlowCollector

class ProgressStateCollector(private val fragment: ChargerDetailFragment) : FlowCollector<MapViewModel.ResetState> {

    override suspend fun emit(value: MapViewModel.ResetState) {
        when (value) {
            is MapViewModel.ResetState.ErrorState -> {
                fragment.binding.progressBar.visibility = View.GONE
                // This collector shows its toast through DialogUtils, unlike the
                // Analytics.showToast used by the other collectors.
                fragment.requireActivity()?.let { DialogUtils.showToast(it, value.message) }
            }

            MapViewModel.ResetState.CleanupState -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }

            MapViewModel.ResetState.IdleState -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.setBookingEnabled(false)
                fragment.mapViewModel.searchChargersAt(null)
            }
        }
    }
}
