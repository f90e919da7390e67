/*
 * Handles each refresh state that the evs view model emits for LeaveGroupOtherEvsFragment.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.evs.EvsViewModel
import com.tallerio.evs.EvsViewModel.RefreshState
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(private val fragment: LeaveGroupOtherEvsFragment) :
    FlowCollector<EvsViewModel.RefreshState> {
    override suspend fun emit(value: EvsViewModel.RefreshState) {
        val refreshState = value
        // ShowError shows the message and then goes back; Loading is ignored, Success calls
        // onPendingFinished.
        if (refreshState is RefreshState.ShowError) {
            // requireActivity throws if the fragment is detached, whereas the lookup below
            // tolerates a null activity.
            Analytics.MessageUtilsInstance.showToast(fragment.requireActivity(), refreshState.message)
            val activity = fragment.getActivity()
            if (activity != null) {
                // A failure during back navigation is recorded to Crashlytics and not rethrown, so
                // flow collection keeps running.
                try {
                    val onBackPressedDispatcher = activity.onBackPressedDispatcher
                    onBackPressedDispatcher?.onBackPressed()
                } catch (e: java.lang.Exception) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        } else if (refreshState == RefreshState.Loading) {
            // Nothing to do while the request runs.
        } else if (refreshState == RefreshState.Success) {
            fragment.onPendingFinished()
        }
    }
}
