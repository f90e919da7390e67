/*
 * Maps the fleet-load state stream onto the fragment. Loading shows the progress bar, and success
 * hides it and passes the fleets to setupFleets. An error passes its message to
 * Analytics.showToast, posts a ResetUiTask through MainThreadPoster, and hides the progress bar
 * and the add button.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.flow.FlowCollector

class FleetStateCollector(private val fragment : EvsFleetFragment) : FlowCollector<EvsViewModel.MyFleetsState> {
    override suspend fun emit(value: EvsViewModel.MyFleetsState) {
        when (value) {
            is EvsViewModel.MyFleetsState.ShowError -> {
                Analytics.showToast(fragment.requireActivity(), value.message)
                MainThreadPoster.MainThreadPosterInstance.post(ResetUiTask(fragment))
                fragment.binding.progressBar.visibility = View.GONE
                fragment.binding.addBt.visibility = View.GONE
            }

            is EvsViewModel.MyFleetsState.Loading -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }

            is EvsViewModel.MyFleetsState.Success -> {
                fragment.binding.progressBar.visibility = View.GONE
                // toMutableList makes a new list, so the tile that setupFleets appends leaves
                // value.fleets unchanged.
                fragment.setupFleets(value.fleets.toMutableList())
            }
        }
    }


}
