/*
 * Handles a tap on an EV options sheet according to the action code fixed at construction. Edit
 * pops the sheet and navigates to the EV form, passing an edited EV on to the sheet's listener.
 * Remove starts one collector on the view model's fleet state, then launches the removal in the
 * view model's scope; the collector shows progress and errors and finishes on success. Any other
 * code behaves as a back press.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The clicks of an EV's options sheet: 0 edit (the EV form on this EV), 1 remove (from its fleet,
 * on the server), 2 cancel and 3 a tap beside the sheet close it.
 */
class OptionsClickListener(private val fragment: EvOptionsMenuFragment, private val action: Int) : View.OnClickListener {
    private var removal: Job? = null

    override fun onClick(view: View) {
        // Without an attached activity or a bound EV there is nothing to act on, so the tap is
        // ignored.
        val activity = fragment.activity ?: return
        val ev = fragment.ev ?: return
        when (action) {
            0 -> {
                activity.supportFragmentManager.popBackStack()
                val form = CarModelFragment.newInstance(ev, ev.fleetId, false, ev.id, CarModelFragment.MODE_EDIT_FROM_MORE)
                form.selection = object : AddEvFragment.Selection {
                    override fun onEvEdited(ev: Ev) {
                        fragment.listener?.onEditRequested(ev)
                    }
                }
                activity.navigate(form)
            }
            1 -> {
                val model = fragment.viewModel
                // One collector a sheet: a second tap (after an error) sends the removal again.
                if (removal?.isActive != true) removal = fragment.lifecycleScope.launch {
                    model.fleetState.collect { state ->
                        val binding = fragment.binding ?: return@collect
                        when (state) {
                            is EvsViewModel.FleetState.ShowError -> {
                                binding.progressBar.visibility = View.GONE
                                // Only the progress bar is hidden here; the collector stays
                                // active, so a later retry's states still reach it.
                                Analytics.showToast(activity, state.message)
                            }
                            EvsViewModel.FleetState.Loading -> binding.progressBar.visibility = View.VISIBLE
                            is EvsViewModel.FleetState.Success -> {
                                binding.progressBar.visibility = View.GONE
                                fragment.listener?.onRemoveRequested(ev)
                                activity.supportFragmentManager.popBackStack()
                                // Cancelling the collector's own coroutine ends the collect, and
                                // removal then reports inactive, so a later tap would start a new
                                // collector.
                                cancel()
                            }
                        }
                    }
                }
                // A missing fleet or EV id is sent as an empty string rather than skipping the
                // request.
                model.viewModelScope.launch { RemoveEvContinuation(model, ev.fleetId ?: "", ev.evId ?: "").execute() }
            }
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
