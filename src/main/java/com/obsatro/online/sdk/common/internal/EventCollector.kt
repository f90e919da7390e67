/*
 * Turns each MapViewModel message state from the flow into UI changes on the charger details
 * fragment: toasts for error and success messages, progress bar visibility, and a click on the
 * hero image after a success.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.flow.FlowCollector

class EventCollector<T>(
    private val fragment: ChargerPointFullDetailsFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value of any other type throws ClassCastException at this cast.
        when (val state = value as MapViewModel.MessageState) {
            is MapViewModel.MessageState.ErrorState -> {
                ToastHelper.showToast(fragment.requireActivity(), state.message)

                // binding!! throws if the view binding is null, so this collector may only run
                // while the fragment's view exists.
                fragment.binding!!.progressBar.visibility = View.GONE
            }

            MapViewModel.MessageState.IdleState -> {
                // Idle shows the progress bar; the error and success states hide it again.
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }

            is MapViewModel.MessageState.MessageSuccess -> {
                ToastHelper.showToast(fragment.requireActivity(), state.message)
                fragment.binding!!.progressBar.visibility = View.GONE
                // The programmatic click fires the hero image's click listener, after the toast
                // and progress bar update.
                fragment.binding!!.heroImage.performClick()
            }
        }
    }
}
