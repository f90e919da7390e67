/*
 * Drives the fragment's progress bar from the primary-EV state stream and, on success, re-marks
 * which EV is primary. On success it goes through the EV list adapter's items and the EVs of every
 * fleet in the fleet pager adapter. It sets primaryEV only where evId equals the fragment's
 * selectedEvId, then refreshes both adapters.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.flow.FlowCollector

class EvListStateCollector(private val fragment: EvsFleetFragment) : FlowCollector<EvsViewModel.PrimaryEvState> {
    override suspend fun emit(value: EvsViewModel.PrimaryEvState) {
        when (value) {
            is EvsViewModel.PrimaryEvState.ShowError -> {
                fragment.binding.progressBar.visibility = View.GONE
                Analytics.showToast(fragment.requireActivity(), value.message)
            }

            is EvsViewModel.PrimaryEvState.Loading -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }

            is EvsViewModel.PrimaryEvState.Success -> {

                // Either adapter is null until the fragment has built it, so a Success arriving
                // earlier only hides the progress bar.
                fragment.evAdapter?.let { adapter ->
                    val primaryEvId = fragment.selectedEvId
                    for (ev in adapter.items) {
                        // Every non-matching EV is set to false, so an EV that was primary before
                        // loses the flag in the same pass.
                        ev.primaryEV = ev.evId == primaryEvId
                    }
                    adapter.notifyDataSetChanged()
                }
                fragment.fleetPagerAdapter?.let { fleetPagerAdapter ->
                    val primaryEvId = fragment.selectedEvId
                    for (fleet in fleetPagerAdapter.fleets) {
                        fleet?.evs?.forEach { ev -> ev.primaryEV = ev.evId == primaryEvId }
                    }
                    fleetPagerAdapter.notifyDataSetChanged()
                }
                fragment.binding.progressBar.visibility = View.GONE
            }
        }
    }
}
