/*
 * Turns contract feedback events into fragment UI changes. An error shows a toast, hides the
 * progress bar and tries to go back. Dismissed shows the progress bar and Idle hides it. Any other
 * value is ignored.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.contracts.ListContractsFragment
import kotlinx.coroutines.flow.FlowCollector
import com.google.firebase.crashlytics.FirebaseCrashlytics

internal class ContractsStateObserver(
    private val fragment: ListContractsFragment,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (value) {
            is ContractsViewModel.FeedbackResult.ShowError -> {
                Analytics.showToast(fragment.requireActivity(), value.message)
                // binding must be non-null whenever an event arrives, so events may only reach
                // this collector while the fragment's view exists, or the !! throws.
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.activity?.let { activity ->
                    try {
                        // A failure while going back is recorded in Crashlytics instead of being
                        // thrown into the collecting coroutine.
                        activity.onBackPressedDispatcher.onBackPressed()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
            ContractsViewModel.FeedbackResult.Dismissed -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }
            ContractsViewModel.FeedbackResult.Idle -> {
                fragment.binding!!.progressBar.visibility = View.GONE
            }
        }
    }
}
