/*
 * Watches the view model's place-update state while the fragment's view is at least STARTED and
 * reflects each state on screen: loading shows the progress bar, an error shows a toast and hides
 * it, and success hides it, hands the place to any pending state, then navigates back.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.mychargers.MyChargersViewModel
import kotlinx.coroutines.flow.collect

private suspend fun AddEditPlaceInfraFragment.createPlaceInfraCoroutine() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.updatePlaceState.collect { state ->
            when (state) {
                is MyChargersViewModel.UpdateState.ShowError -> {
                    MessageUtils.showToast(requireActivity(), state.message)
                    binding.progressBar.visibility = View.GONE
                }

                MyChargersViewModel.UpdateState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }

                is MyChargersViewModel.UpdateState.Success -> {
                    binding.progressBar.visibility = View.GONE
                    pendingState?.onPlaceReady(state.place)
                    // A failure from the back dispatch is reported instead of thrown, so it cannot
                    // end the collector.
                    try {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    } catch (e: Exception) {
                        ErrorReporter.getInstance().report(e)
                    }
                }
            }
        }
    }
}
