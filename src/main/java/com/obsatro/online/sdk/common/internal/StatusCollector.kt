/*
 * Reacts to session status messages for an ActualStatusFragment. An error or a success hides the
 * progress indicator, shows the message as a toast and finishes the hosting activity. Cancelled
 * only shows the progress indicator and leaves the screen open. The fragment's binding must be
 * non-null whenever a message arrives.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import kotlinx.coroutines.flow.FlowCollector

class StatusCollector(private val fragment:ActualStatusFragment ) :FlowCollector<RealSessionsStatusViewModel.MessageResult> {

    override suspend fun emit(value: RealSessionsStatusViewModel.MessageResult) {
        val status = value
        when (status) {
            is RealSessionsStatusViewModel.MessageResult.ShowError -> {
                Analytics.showToast(fragment.requireActivity(), status.message)
                fragment.binding!!.progressI.visibility = View.GONE
                fragment.activity?.finish()
            }
            RealSessionsStatusViewModel.MessageResult.Cancelled -> {
                fragment.binding!!.progressI.visibility = View.VISIBLE

            }
            is RealSessionsStatusViewModel.MessageResult.Success -> {
                fragment.binding!!.progressI.visibility = View.GONE
                Analytics.showToast(fragment.requireActivity(), status.message)
                fragment.activity?.finish()
            }
        }
    }
}
