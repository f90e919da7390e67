package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.questions.QuestionsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the sending of ReportIssueGireveFragment's report while its view is started.
 */
class ReportIssueGireveCoroutine(private val fragment: ReportIssueGireveFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        collectSendResults(fragment, fragment.viewModel) { fragment.binding?.progressBar }
}

/**
 * While the report is sent the progress shows; sent, the screen finishes with RESULT_OK and the
 * message; refused, the message shows and the screen finishes without a result.
 */
internal suspend fun collectSendResults(fragment: Fragment, viewModel: QuestionsViewModel, progressBar: () -> View?) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.sendEventFlow.collect { result ->
            when (result) {
                QuestionsViewModel.SendResult.SendIdle -> progressBar()?.visibility = View.VISIBLE
                is QuestionsViewModel.SendResult.Success -> {
                    fragment.activity?.setResult(Activity.RESULT_OK)
                    Analytics.showToast(fragment.requireActivity(), result.message)
                    fragment.activity?.finish()
                }
                is QuestionsViewModel.SendResult.ShowError -> {
                    Analytics.showToast(fragment.requireActivity(), result.message)
                    fragment.activity?.finish()
                }
            }
        }
    }
}
