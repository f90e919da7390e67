/*
 * Turns the view model's send results into UI reactions. Success sets RESULT_OK, shows a toast and
 * finishes the activity. An error shows a toast and finishes without setting a result, and idle
 * makes the progress bar visible.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.questions.QuestionsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the view model's send results for ReportIssueFragment
 * while its view lifecycle is at least STARTED.
 */
internal suspend fun ReportIssueFragment.sendData() {
    // repeatOnLifecycle cancels collection below STARTED, restarts it on each return, and suspends
    // until the view lifecycle is destroyed.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.sendEventFlow.collect(UiEventCollector(this@sendData))
    }
}

private class UiEventCollector(private val fragment: ReportIssueFragment) : FlowCollector<QuestionsViewModel.SendResult> {
    override suspend fun emit(value: QuestionsViewModel.SendResult) {
        when (value) {
            is QuestionsViewModel.SendResult.Success -> {
                fragment.activity?.setResult(Activity.RESULT_OK)
                // requireActivity throws if the fragment is detached, while the activity?. calls
                // around it just skip.
                Analytics.showToast(fragment.requireActivity(), value.message)
                fragment.activity?.finish()
            }
            is QuestionsViewModel.SendResult.ShowError -> {
                Analytics.showToast(fragment.requireActivity(), value.message)
                fragment.activity?.finish()
            }
            // binding!! throws if the view binding has already been cleared.
            QuestionsViewModel.SendResult.SendIdle -> fragment.binding!!.progressBar.visibility = View.VISIBLE
        }
    }
}
