/*
 * Follows updatePlaceState while the view is started. An error shows a toast and hides the
 * progress bar, and loading shows it. Success hides it, copies the new name and image into the
 * fragment's place, tells pendingState, and then navigates back.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.mychargers.MyChargersViewModel
import kotlinx.coroutines.flow.collect
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal suspend fun AddPlaceInfraFragment.updatePlaceInfra() {

    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.updatePlaceState.collect { event ->
            when (event) {
                is MyChargersViewModel.UpdateState.ShowError -> {
                    Analytics.showToast(requireActivity(), event.message)
                    binding!!.progressBar.visibility = View.GONE
                }
                MyChargersViewModel.UpdateState.Loading -> {
                    binding!!.progressBar.visibility = View.VISIBLE
                }
                is MyChargersViewModel.UpdateState.Success -> {
                    binding!!.progressBar.visibility = View.GONE
                    // The copy comes before onPlaceUpdated, so the listener receives the updated
                    // fields.
                    place.name = event.place.name
                    place.imageContent = event.place.imageContent
                    pendingState?.onPlaceUpdated(place)
                    // With no activity the screen stays open. A failing back press is recorded to
                    // Crashlytics instead of propagating out of the collection.
                    activity?.let {
                        try {
                            it.onBackPressedDispatcher.onBackPressed()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
