/*
 * Collects the status of a charger photo send and updates the details fragment, showing the
 * progress bar when idle and hiding it with a toast on error or success.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The answer to a photo of a charger sent from its details page: the spinner while it goes, then
 * the service's message.
 */
class SendImageChargerCoroutine(private val fragment: ChargerPointDetailsFragment) : FlowCollector<MapViewModel.StatusState?> {
    override suspend fun emit(value: MapViewModel.StatusState?) {
        // Runs with the fragment as receiver, and requireActivity throws if the fragment is
        // detached when a status arrives.
        with(fragment) {
                when (value) {
                    is MapViewModel.StatusState.ErrorState -> {
                        Analytics.showToast(requireActivity(), value.message)
                        binding.progressBar.visibility = View.GONE
                    }

                    MapViewModel.StatusState.IdleState -> {
                        binding.progressBar.visibility = View.VISIBLE
                    }

                    is MapViewModel.StatusState.MessageSuccess -> {
                        binding.progressBar.visibility = View.GONE
                        Analytics.showToast(requireActivity(), value.message)
                    }

                    // A null status leaves the progress bar as it was.
                    null -> {}
                }
        }
    }
}
