/*
 * Sends an issue report through the view model's repository and turns the results into events on
 * the view model. invokeSuspend runs the call's flow and passes each EvsResult to
 * ReportIssueCollector. The collector maps success, error and loading to SendResult events, and
 * handles an expired session by logging out.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.questions.ReportIssue
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.questions.QuestionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Continuation class to handle the sending of an issue with the [QuestionsViewModel].
 *
 * @property viewModel The [QuestionsViewModel] associated with the issue.
 * @property reportIssue The [ReportIssue] object containing the issue details.
 */
class ReportIssueContinuation(
    private val viewModel: QuestionsViewModel,
    private val reportIssue: ReportIssue
) {

    /**
     * Suspends until the flow completes. flowOn moves only the upstream call onto IO, so emit runs
     * in the caller's context.
     */
    suspend fun invokeSuspend() {
        ReportIssueCall(viewModel.repository, reportIssue).asFlow<GenericSuccessResponse>()
            .flowOn(Dispatchers.IO).collect(ReportIssueCollector(viewModel))
    }

    class ReportIssueCollector(
        private val viewModel: QuestionsViewModel
    ) : FlowCollector<EvsResult<GenericSuccessResponse>> {
        override suspend fun emit(value: EvsResult<GenericSuccessResponse>) {
            when (value) {
                is EvsResult.Success -> {
                    val result: GenericSuccessResponse = value.data
                    val rep = viewModel.dataBse.translations()
                    // A translation keyed by the response code takes precedence. The server
                    // message is used only when no entry exists for that code.
                    val message = rep[result.code] ?: result.message
                    viewModel.sendEvents.send(QuestionsViewModel.SendResult.Success(message))
                }
                EvsResult.SessionExpired -> {
                    viewModel.context.let { appContext ->
                        GlobalScope.launch(Dispatchers.IO) {
                            // The logout is launched in GlobalScope, so it does not hold up
                            // collection, and no SendResult event is sent for this case.
                            LogoutListener(appContext, appContext).onUpdate()
                        }
                    }
                }
                is EvsResult.Error -> {
                    val appContext = viewModel.context
                    val kv = viewModel.dataBse.translations()
                    var message = BundleUtils.getTranslation(appContext, value.message, kv)
                    // If the error message has an empty translation, the generic error text is
                    // used instead.
                    if (message.isEmpty()) {
                        message = BundleUtils.getTranslation(appContext, "generic_errorMessage", kv)
                    }
                    viewModel.sendEvents.send(QuestionsViewModel.SendResult.ShowError(message))
                }
                // Loading maps to an idle event. Any other result kind sends nothing.
                EvsResult.Loading -> viewModel.sendEvents.send(QuestionsViewModel.SendResult.SendIdle)
                else -> Unit
            }
        }
    }
}
