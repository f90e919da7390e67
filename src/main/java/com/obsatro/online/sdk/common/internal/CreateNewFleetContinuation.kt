/*
 * Feeds the view model's fleet result states to a FleetCreationStateCollector while the fragment
 * view is started.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun AddEvFragment.createNewFleet() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.fleetResultState.collect(FleetCreationStateCollector(fragment = this@createNewFleet))
    }
