package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle

suspend fun FavouritesFragment.loadCharger() {
    // Collection is tied to the view lifecycle owner, not the fragment's.
    ViewBindings2.repeatOnLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) {
        viewModel.chargerEventFlow.collect(ChargerStateCollector(this@loadCharger))
    }
}
