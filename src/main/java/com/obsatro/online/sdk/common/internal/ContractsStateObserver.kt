package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.contracts.ContractsViewModel
import com.tallerio.contracts.ListContractsFragment
import kotlinx.coroutines.flow.FlowCollector

internal class ContractsStateObserver(
    private val fragment: ListContractsFragment,
) : FlowCollector<ContractsViewModel.Feedback> {

    override suspend fun emit(value: ContractsViewModel.Feedback) {
        when (value) {
            is ContractsViewModel.Feedback.ShowError -> {
                // requireActivity and binding!! both throw if the fragment is detached or its view
                // destroyed.
                MessageUtils.showToast(fragment.requireActivity(), value.message)
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.activity?.let { activity ->
                    try {
                        // The exception is recorded instead of thrown, so this collector keeps
                        // receiving events.
                        activity.onBackPressedDispatcher.onBackPressed()
                    } catch (e: Exception) {
                        CrashReporter.getInstance().recordException(e)
                    }
                }
            }
            ContractsViewModel.Feedback.Dismissed -> {
                // Dismissed shows the progress bar, while ShowError and Idle hide it.
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }
            is ContractsViewModel.Feedback.Idle -> {
                fragment.binding!!.progressBar.visibility = View.GONE
            }
        }
    }
}
