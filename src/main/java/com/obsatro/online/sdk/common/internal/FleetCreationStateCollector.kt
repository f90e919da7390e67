/*
 * Reacts to fleet creation states by updating an AddEvFragment: loading shows the progress bar, an
 * error hides it and shows a toast, and success hides it, stores the new fleet id on the
 * fragment's ev and then calls createEv.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class FleetCreationStateCollector<T>(private val fragment: AddEvFragment) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (value) {
            is EvsViewModel.FleetResultState.ShowError -> {
                // Every branch dereferences binding with !!, so an emission arriving after the
                // binding is cleared throws.
                fragment.binding!!.progressBar.visibility = View.GONE
                Analytics.showToast(fragment.requireActivity(), value.message)
            }
            EvsViewModel.FleetResultState.Loading -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }
            is EvsViewModel.FleetResultState.Success -> {
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.ev.fleetId = value.fleet.id
                fragment.createEv()
            }
        }
    }
}
