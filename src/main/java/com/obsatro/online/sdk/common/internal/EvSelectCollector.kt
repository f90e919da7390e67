/*
 * Handles the EV list stream collected after the user taps an EV, then opens that EV's detail
 * screen. Loading and error only drive the progress bar, and an error also passes its message to
 * Analytics.showToast. On success the new list replaces the EV adapter's items and the selected
 * fleet's evs. If the tapped EV is still in that list, it becomes the view model's primary EV and
 * an EvDetailsFragment is added over the nav host with a back-stack entry.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.os.bundleOf
import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import kotlinx.coroutines.flow.FlowCollector

class EvSelectCollector(private val fragment: EvsFleetFragment,private val ev: Ev) : FlowCollector<EvsViewModel.EvsState> {
    override suspend fun emit(value: EvsViewModel.EvsState) {
        when (value) {
            is EvsViewModel.EvsState.ShowError -> {
                Analytics.showToast(fragment.requireActivity(), value.message)
                fragment.binding.progressBar.visibility = View.GONE
            }

            is EvsViewModel.EvsState.Loading -> {
                fragment.binding.progressBar.visibility = View.VISIBLE
            }

            is EvsViewModel.EvsState.Success -> {
                fragment.binding.progressBar.visibility = View.GONE
                fragment.evAdapter?.setItems(value.evs.toMutableList())
                fragment.fleetPagerAdapter?.getFleet(fragment.selectedIndex)?.evs = value.evs

                // Looking the EV up by evId in the new list takes the refreshed object rather than
                // the captured one; if it is no longer there, no detail screen opens.
                val selectedEv = value.evs.find { it.evId == ev.evId }
                if (selectedEv != null) {
                    val evDetailFragment = EvDetailsFragment()
                    evDetailFragment.setOnEvListener(EvDetailCallback(fragment))
                    fragment.viewModel.getPrimaryEv().value = selectedEv
                    evDetailFragment.arguments = bundleOf("var1" to 1, "var2" to null)
                    fragment.activity?.supportFragmentManager?.beginTransaction()?.apply {
                        (this)?.setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right
                        )
                        (this)?.add(
                            R.id.nav_host_fragment,
                            evDetailFragment,
                            evDetailFragment.toString()
                        )
                        // The back-stack entry lets the back action pop the detail screen, and the
                        // reverse animations play on the way back.
                        addToBackStack(null)
                        commit()
                    }
                }
            }
        }
    }
}
