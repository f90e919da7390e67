/*
 * Collects charger events with ChargerStateCollector only while the fragment view is STARTED, and
 * restarts each time it returns to that state.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun FavouritesFragment.loadCharger() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.chargerEventFlow.collect(ChargerStateCollector(this@loadCharger))
    }
}
