/*
 * Runs as a suspend function that takes the caller's scope: it builds one rating request, collects
 * the loader's flow to completion, and turns each emitted result into an event on the view model's
 * report channel. The caller's coroutine stays suspended until the flow finishes, and each send
 * can suspend while the channel cannot take the event.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.request.FeedBack
import com.tallerio.api.model.request.QuestionRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.questions.QuestionsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Sends a session's rating (rateConnectionStation, through RateConnectionStationLoader): the session is the view model's
 * queryType; its progress and outcome go to the view model's reports.
 */
class SendFeedbackCoroutine(
    private val viewModel: QuestionsViewModel,
    private val feedBack: List<FeedBack>,
    private val chargerType: String,
    private val feedBackText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = QuestionRequest(viewModel.queryType, feedBack, chargerType, feedBackText)
        // flowOn moves only the loader's upstream work to the IO dispatcher; the collect block,
        // and so every send, runs in the caller's context.
        RateConnectionStationLoader(viewModel.repository, request).asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO).collect { result ->
            when (result) {
                EvsResult.Loading -> viewModel.reportEvents.send(QuestionsViewModel.ReportResult.ReportIdle)
                is EvsResult.Success -> viewModel.reportEvents.send(QuestionsViewModel.ReportResult.Success(
                    result.data.code?.let { viewModel.localize(it) } ?: result.data.message))
                is EvsResult.Error -> viewModel.reportEvents.send(QuestionsViewModel.ReportResult.ShowError(
                    viewModel.localize(result.message) ?: viewModel.localize("generic_errorMessage")))
                // The logout is launched in GlobalScope, so it is not cancelled when the caller's
                // scope ends.
                EvsResult.SessionExpired -> viewModel.context.let {
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
                }
            }
        }
    }
}
