/*
 * Turns the view model's load states into UI changes for ActivateNetworkDialog. collect() runs a
 * fresh ViewModelStateCollector under the view lifecycle owner's repeatWhileAtLeast at STARTED,
 * and that collector passes each ActionState from loadFlow to an ActivationStateHandler. Idle
 * shows the progress bar, error hides it after a toast, and success hides it, shows a toast and
 * presses back to leave the screen.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Lifecycle
import com.tallerio.map.MapViewModel

class ActivateNetworkCollector(private val fragment: ActivateNetworkDialog) {
    suspend fun collect() {
        // Read once, so the whole collection stays tied to the view owner that is current when
        // collect is called.
        val lifecycleOwner = fragment.viewLifecycleOwner

        // Collect only while the view lifecycle is at least STARTED
        lifecycleOwner.repeatWhileAtLeast(Lifecycle.State.STARTED) {
            ViewModelStateCollector(fragment).collect()
        }
    }

    class ViewModelStateCollector(private val fragment: ActivateNetworkDialog) {
        suspend fun collect() {
            fragment.viewModel.loadFlow.collect( ActivationStateHandler(fragment))
        }
        class ActivationStateHandler(private val fragment: ActivateNetworkDialog) :
            ValueCollector<MapViewModel.ActionState> {
            override suspend fun emit(value: MapViewModel.ActionState) {
                when (value) {
                    is MapViewModel.ActionState.ErrorState -> fragment.requireActivity().let {
                        ToastHelper.showToast(it, value.message)
                        fragment.binding.progressBar.visibility = android.view.View.GONE
                    }


                    MapViewModel.ActionState.IdleState -> {
                        fragment.binding.progressBar.visibility = android.view.View.VISIBLE
                    }

                    is MapViewModel.ActionState.MessageSuccess -> {
                        fragment.binding.progressBar.visibility = android.view.View.GONE
                        fragment.requireActivity().let { ToastHelper.showToast(it, value.message) }
                        value.let {
                            // Uses the nullable activity, so a detached dialog skips the back
                            // press, and any exception from the back press is reported rather than
                            // thrown.
                            fragment.activity?.let {
                                try {
                                    it.onBackPressedDispatcher.onBackPressed()
                                } catch (e: Exception) {
                                    ErrorReporter.getInstance().report(e)
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
