/*
 * Binds AddEvFragment's version spinner to the view model's version list state while the
 * fragment's view lifecycle is at least STARTED. Collection restarts each time the view re-enters
 * STARTED and is cancelled when it drops below. An error shows a toast, hides the progress bar and
 * pops the back stack. Loading shows the bar. Success fills the spinner, preselects the fragment's
 * current vehicle and attaches the selection listener.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.AddEvResponse
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R

internal suspend fun VersionsListCoroutine(fragment: AddEvFragment) {
    val owner = fragment.viewLifecycleOwner
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {

        fragment.viewModel.versionListState.collect { state ->

            when (state) {
                is EvsViewModel.VersionsState.ShowError -> {
                    Analytics.showToast(fragment.requireActivity(), state.message)
                    fragment.binding!!.progressBar.visibility = View.GONE

                    val activity = fragment.activity ?: return@collect
                    val fm = activity.supportFragmentManager
                    // Pops only when an entry exists; with a count of 0 the back stack is left
                    // alone.
                    if (fm.backStackEntryCount >= 1) {
                        fm.popBackStack()
                    }
                }

                EvsViewModel.VersionsState.Loading -> {
                    fragment.binding!!.progressBar.visibility = View.VISIBLE
                }

                is EvsViewModel.VersionsState.Success -> {
                    val list = state.versions

                    // A null or empty list leaves the spinner untouched, but the progress bar is
                    // still hidden below.
                    if (!list.isNullOrEmpty()) {

                        for (item in list) {
                            // Versions with no end date get the localized "evs_present" text. The
                            // fragment's own ev receives the same value when its end date is null.
                            if (item.dateTo == null) {
                                item.dateTo = fragment.lookupText("evs_present")
                            }
                        }

                        if (fragment.ev.dateTo == null) {
                            fragment.ev.dateTo = fragment.lookupText("evs_present")
                        }

                        val adapter = ArrayAdapter(
                            fragment.requireContext(),
                            R.layout.spinner_text_left_item,
                            list
                        )
                        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown_item)
                        fragment.binding!!.versionSpinner.adapter = adapter

                        // Selects the last position whose vehicleId matches the fragment's ev, or
                        // 0 when none match. For example, matches at positions 1 and 3 select 3.
                        var defaultIndex = 0
                        val count = fragment.binding!!.versionSpinner.count
                        for (i in 0 until count) {
                            val item = fragment.binding!!.versionSpinner.getItemAtPosition(i) as AddEvResponse
                            if (item.vehicleId == fragment.ev.vehicleId) {
                                defaultIndex = i
                            }
                        }
                        fragment.binding!!.versionSpinner.setSelection(defaultIndex)
                        // The listener is attached only after the default selection has been set.
                        fragment.binding!!.versionSpinner.onItemSelectedListener =
                            VersionItemSelectedListener(fragment)
                    }

                    fragment.binding!!.progressBar.visibility = View.GONE
                }
            }
        }
    }
}
