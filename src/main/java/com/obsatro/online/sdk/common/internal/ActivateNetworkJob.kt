/*
 * Drives the host fragment's progress bar, toasts and back navigation from the view model's
 * contractFlow, collected through UiUtils.repeatOnLifecycle with the view lifecycle owner at
 * STARTED. IdleState shows the progress bar. ErrorState hides it and toasts the message.
 * MessageSuccess hides it, toasts, then presses back.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.map.MapViewModel

class ActivateNetworkJob(private val host: ActivateNetworkFragment) {
    suspend fun run() {
        UiUtils.repeatOnLifecycle(host.viewLifecycleOwner, Lifecycle.State.STARTED) {
            host.viewModel.contractFlow.collect {
                when (it) {
                    is MapViewModel.OperationState.ErrorState -> {
                        ToastUtils.showToast(host.requireActivity(), it.message)
                        host.binding!!.progressBar.visibility = View.GONE
                    }
                    MapViewModel.OperationState.IdleState -> {
                        host.binding!!.progressBar.visibility = View.VISIBLE
                    }
                    is MapViewModel.OperationState.MessageSuccess -> {
                        host.binding!!.progressBar.visibility = View.GONE
                        ToastUtils.showToast(host.requireActivity(), it.message)
                        // Any exception from the back press goes to ErrorReporter, so it does not
                        // end the collection; when the activity is null, no back press happens.
                        try {
                            host.activity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (e: Exception) {
                            ErrorReporter.instance().report(e)
                        }
                    }
                }
            }
        }
    }
}
