/*
 * Holds the state of a questions screen: the selected charger and three event channels that the
 * screen collects as flows. getQuestions and sendReportIssue each launch a repository request in
 * viewModelScope and run it on the IO dispatcher. Every emitted result goes to a collector, which
 * turns it into events on questionsEvents or sendEvents. Clearing the ViewModel cancels
 * viewModelScope, which stops these collections.
 */
package com.tallerio.questions

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Charger
import com.tallerio.api.model.questions.Question
import com.tallerio.api.model.questions.ReportIssue
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.Repository
import com.obsatro.online.sdk.common.internal.QuestionsByTypeRequest
import com.obsatro.online.sdk.common.internal.HostIssueReportCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class QuestionsViewModel(
    val repository: Repository,
    val dataBse: AppDatabase,
    val context: Context,
) : ViewModel() {
    var queryType: String? = null
    var questionType: String? = null

    /**
     * Created on first access. sendReportIssue reads its current value when a report is sent.
     */
    val chargerLiveData: MutableLiveData<Charger> by
        lazy(ChargerLiveDataFactory)

    private val questionsLiveData: MutableLiveData<List<Question>> by
        lazy(QuestionsLiveDataFactory)

    /**
     * This channel has no buffer, so send suspends until questionsEventFlow is collected.
     * receiveAsFlow gives each event to only one collector.
     */
    val questionsEvents: Channel<QuestionsResult> = Channel()
    val questionsEventFlow: Flow<QuestionsResult> = questionsEvents.receiveAsFlow()

    val sendEvents: Channel<SendResult> = Channel()
    val sendEventFlow: Flow<SendResult> = sendEvents.receiveAsFlow()

    val reportEvents: Channel<ReportResult> = Channel()
    val reportEventFlow: Flow<ReportResult> = reportEvents.receiveAsFlow()

    /**
     * Turns an empty translation into null, so callers can't mistake a missing key for real text.
     */
    fun localize(key: String): String? {
        val localizedString = BundleUtils.getTranslation(context, key, dataBse.translations())

        return localizedString.ifEmpty {
            null
        }
    }

    /**
     * A null report is dropped without sending any event.
     */
    fun sendReportIssue(report: ReportIssue?) {
        if (report != null) {
            // If no charger has been posted yet, these four fields are set to null.
            report.chargerId = chargerLiveData.value?.id
            report.hwId = chargerLiveData.value?.hwId
            report.hostId = chargerLiveData.value?.hostId
            report.chargerType = chargerLiveData.value?.chargerType

            // flowOn moves the request to IO, while the collector's channel sends stay in
            // viewModelScope's context.
            viewModelScope.launch {
                HostIssueReportCall(repository, report).asFlow<GenericSuccessResponse>().flowOn(Dispatchers.IO)
                    .collect(SendFlowCollector(this@QuestionsViewModel))
            }
        }
    }

    /**
     * Each call starts a new request, and its results arrive through questionsEventFlow.
     */
    fun getQuestions(type: String) {
        viewModelScope.launch {
            QuestionsByTypeRequest(repository, type).asFlow<MutableList<Question>>().flowOn(Dispatchers.IO)
                .collect(QuestionsFlowCollector(this@QuestionsViewModel))
        }
    }

    /**
     * Events produced by QuestionsFlowCollector for the question list.
     */
    sealed class QuestionsResult {
        object Loading : QuestionsResult()
        data class Success(val questions: List<Question>) : QuestionsResult()
        data class ShowError(val message: String? = null) : QuestionsResult()
    }

    /**
     * SendFlowCollector sends SendIdle when it receives a loading result.
     */
    sealed class SendResult {
        object SendIdle : SendResult()
        data class Success(val message: String? = null) : SendResult()
        data class ShowError(val message: String? = null) : SendResult()
    }

    sealed class ReportResult {
        object ReportIdle : ReportResult()
        data class Success(val message: String? = null) : ReportResult()
        data class ShowError(val message: String? = null) : ReportResult()
    }
}
