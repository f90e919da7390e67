package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FleetCreationStateCollector<T>(private val fragment: AddEvFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values matching none of these states are ignored.
        when (value) {
            is EvsViewModel.FleetChoiceState.ShowError -> {
                fragment.binding.progressBar.visibility = View.GONE
                ErrorPresenter.show(fragment.requireActivity(), value.message)
            }
            EvsViewModel.FleetChoiceState.Empty -> {
                // Empty means the request is still running, so the spinner shows.
                fragment.binding.progressBar.visibility = View.VISIBLE
            }
            is EvsViewModel.FleetChoiceState.Success -> {
                fragment.binding.progressBar.visibility = View.GONE
                // The fleet id must be set before createEv uses this EV.
                fragment.ev.setFleetId(value.fleet.id)
                fragment.createEv()
            }
        }
    }
}
