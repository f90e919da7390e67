package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Collects the view model's status events while the view is at least started.
suspend fun ChargerPointFullDetailsFragment.observeStatus() {
    // Collection stops when the view drops below STARTED and restarts on return; this suspends
    // until the view is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        mapViewModel.statusFlow.collect(
            EventCollector(this@observeStatus)
        )
    }
}
