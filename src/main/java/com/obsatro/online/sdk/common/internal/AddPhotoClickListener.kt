package com.obsatro.online.sdk.common.internal

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.questions.Question
import com.tallerio.api.model.questions.ReportIssue
import com.tallerio.api.model.request.FeedBack
import com.tallerio.components.MyEditText
import kotlinx.coroutines.launch
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import kotlin.math.ceil

/**
 * PhotoListAdapter's add item (0), and the send buttons of the question screens, as ActionClickListener3's cases 5 to 8 have them:
 * 5 ReportIssueFragment (type "003" reportEvioIssue, "004" reportHostIssue), 6 RatingFragment
 * (rateConnectionStation), 7 ReportIssueGireveFragment and 8 ReportIssueMobieFragment (reportHostIssue).
 * A report is the chosen question (with the typed words for "other") about the screen's charger.
 */
class AddPhotoClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // PhotoListAdapter's add item asks its screen for a new photo
            0 -> (target as PhotoListAdapter).callback?.onResult(null)
            5 -> {
                val fragment = target as ReportIssueFragment
                val viewModel = fragment.viewModel
                when (fragment.reasonCode) {
                    "003" -> fragment.buildReportIssue()?.let { report ->
                        val charger = viewModel.chargerLiveData.value
                        report.chargerId = charger?.id
                        report.hwId = charger?.hwId
                        report.hostId = charger?.hostId
                        report.chargerType = charger?.chargerType
                        viewModel.viewModelScope.launch { ReportIssueContinuation(viewModel, report).invokeSuspend() }
                    }
                    "004" -> viewModel.sendReportIssue(fragment.buildReportIssue())
                    else -> return
                }
                fragment.lifecycleScope.launch { fragment.sendData() }
            }
            6 -> {
                val fragment = target as RatingFragment
                val viewModel = fragment.viewModel
                val rows = fragment.binding!!.contentItemsLl.children.toList()
                // Only the rows whose stars were touched are sent, each rounded up to whole stars.
                val feedBack = (fragment.questions ?: mutableListOf()).flatMap { question ->
                    rows.filter { it.tag == question.id }
                        .map { (it as ViewGroup).getChildAt(1) as MaterialRatingBar }
                        .filter { it.tag == true }
                        .map { FeedBack(question.questionCode, ceil(it.rating.toDouble())) }
                }
                val comment = fragment.binding!!.commentEt.getInputText()
                val chargerType = viewModel.questionType
                if (viewModel.queryType != null && chargerType != null) {
                    viewModel.viewModelScope.launch(block = SendFeedbackCoroutine(viewModel, feedBack, chargerType, comment))
                }
                fragment.lifecycleScope.launch { RatingSendDataJob(fragment).invokeSuspend() }
            }
            7 -> {
                val fragment = target as ReportIssueGireveFragment
                fragment.viewModel.sendReportIssue(report(fragment.selectedQuestion, fragment.textField))
                fragment.lifecycleScope.launch(block = ReportIssueGireveCoroutine(fragment))
            }
            8 -> {
                val fragment = target as ReportIssueMobieFragment
                fragment.viewModel.sendReportIssue(report(fragment.selectedQuestion, fragment.textInput))
                fragment.lifecycleScope.launch(block = ReportIssueMobieCoroutine(fragment))
            }
        }
    }

    /**
     * Null when no question is chosen; the typed words go only with "other".
     */
    private fun report(question: Question?, text: MyEditText?): ReportIssue? = question?.let {
        ReportIssue(it.id!!).apply { if (it.questionCode == "other") reasonText = text?.getInputText() }
    }
}
