/*
 * Links a fleet details screen's progress bar, toasts and back navigation to the view model's
 * message state while the view is at least STARTED. Loading shows the bar. Error and Success hide
 * it, show the message and go back. Success first passes the current fleet to the listener.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.evs.EvsViewModel

    suspend fun FleetDetailsFragment.observeFleetState() {
        // Collection stops when the view drops below STARTED and starts again when it returns to
        // STARTED, so a stopped view is not updated.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.messageState.collect { state ->
                when (state) {
                    is EvsViewModel.MessageState.ShowError -> {
                        val pb = binding!!.progressBar
                        pb.visibility = View.GONE
                        Analytics.showToast(requireActivity(), state.message)

                        try {
                            // A failure while going back is recorded in Crashlytics instead of
                            // ending the collection.
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (e: Exception) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }

                    EvsViewModel.MessageState.Loading -> {
                        val pb = binding!!.progressBar
                        pb.visibility = View.VISIBLE
                    }

                    is EvsViewModel.MessageState.Success -> {
                        binding!!.progressBar.visibility = View.GONE
                        Analytics.showToast(requireActivity(), state.message)

                        // The listener is told only when both fleet and listener are non-null.
                        fleet?.let { listener?.onFleetChanged(it) }
                        try {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (e: Exception) {
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
            }
        }
    }
