/*
 * Collects viewModel.events through d2 at STARTED on the fragment's view lifecycle. It shows the
 * progress bar during Loading, hides it on Done or Error, and displays those events' messages
 * through MessageHelper.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import com.tallerio.mychargers.MyChargersViewModel

suspend fun MyChargersFragment.sendMessageSupport() {
    viewLifecycleOwner.d2(
        Lifecycle.State.STARTED,
    ) {
        viewModel.events.collect { event ->
            when (event) {

                is MyChargersViewModel.UiEvent.Done -> {
                    val activity = requireActivity()
                    if (activity != null) {
                        MessageHelper.showMessage(activity, event.message)
                    }
                    binding!!.progressBar.visibility = View.GONE
                }

                MyChargersViewModel.UiEvent.Loading -> {
                    binding!!.progressBar.visibility = View.VISIBLE
                }

                is MyChargersViewModel.UiEvent.Error -> {
                    // Error hides the bar before showing its message, the reverse of Done's order,
                    // and both happen in one pass.
                    binding!!.progressBar.visibility = View.GONE
                    val activity = requireActivity()
                    if (activity != null) {
                        MessageHelper.showMessage(activity, event.message)
                    }
                }

                else -> {
                }
            }
        }
    }
}
