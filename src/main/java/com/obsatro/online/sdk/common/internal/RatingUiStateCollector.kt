/*
 * Maps report results onto the rating screen. Idle shows the progress bar and an error hides it,
 * while success shows the message as a toast and finishes the activity with RESULT_OK.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.view.View
import com.tallerio.questions.QuestionsViewModel
import kotlinx.coroutines.flow.FlowCollector

class RatingUiStateCollector(private val fragment: RatingFragment) :
    FlowCollector<QuestionsViewModel.ReportResult> {
    override suspend fun emit(value: QuestionsViewModel.ReportResult) {
        when (val result = value) {
            is QuestionsViewModel.ReportResult.ShowError -> {
                fragment.binding!!.progressBar.visibility = View.GONE
            }
            is QuestionsViewModel.ReportResult.Success -> {
                // The result is set before finish so the calling activity receives RESULT_OK.
                // requireActivity below throws if the fragment is detached, unlike these safe
                // calls.
                fragment.activity?.setResult(Activity.RESULT_OK)
                Analytics.showToast(fragment.requireActivity(), result.message)
                fragment.activity?.finish()
            }

            QuestionsViewModel.ReportResult.ReportIdle -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
            }
        }
    }
}
