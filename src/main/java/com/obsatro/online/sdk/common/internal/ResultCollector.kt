package com.obsatro.online.sdk.common.internal

import com.tallerio.evs.EvsViewModel
import com.tallerio.evs.EvsViewModel.RefreshState
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(private val fragment: LeaveGroupOtherEvsFragment) :
    FlowCollector<EvsViewModel.RefreshState> {
    override suspend fun emit(value: EvsViewModel.RefreshState) {
        val refreshState = value
        // ShowError shows the message and then goes back; Empty is ignored, Idle calls
        // onPendingFinished.
        if (refreshState is RefreshState.ShowError) {
            ToastHelper.showToast(fragment.requireActivity(), refreshState.message)
            val activity = fragment.getActivity()
            if (activity != null) {
                // An exception from the back press is reported instead of thrown, so collection
                // keeps running.
                try {
                    val onBackPressedDispatcher = activity.getOnBackPressedDispatcher()
                    onBackPressedDispatcher?.onBackPressed()
                } catch (e: java.lang.Exception) {
                    ErrorReporter.getInstance().report(e)
                }
            }
        } else if (refreshState == RefreshState.Empty) {
            // Nothing to do for an empty state.
        } else if (refreshState == RefreshState.Idle) {
            LeaveGroupOtherEvsFragment.onPendingFinished(fragment)
        }
    }
}
