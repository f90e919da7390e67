/*
 * Loads the support questions and sends support requests, reporting results as LiveData lists, a
 * loading flag and one-shot events. Both suspend methods collect a flow of EvsResult and handle
 * its four cases. An error message is translated through resolveString, or kept as is when no
 * translation is found. A session expiry goes to LogoutListener. Events go through unbuffered
 * channels, so each send waits until a collector of showState or submitState receives it; a screen
 * must be collecting while either method runs.
 */
package com.tallerio.support

import android.content.Context
import com.tallerio.api.model.questions.Question
import com.tallerio.api.model.request.SupportRequest
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obsatro.online.sdk.common.internal.AbstractFunction
import com.obsatro.online.sdk.common.internal.ApiClient
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import com.obsatro.online.sdk.common.internal.SupportRequestSender
import com.obsatro.online.sdk.common.internal.MyPreference
import com.obsatro.online.sdk.common.internal.SupportRepository
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class SupportViewModel(
    private val repository: SupportRepository,
    private val preferences: MyPreference,
    val database: AppDatabase,
    language: String,
    private val context: Context
) : ViewModel() {

    val driverQuestions: MutableLiveData<List<Question>> by lazy { MutableLiveData<List<Question>>() }
    val ownerQuestions: MutableLiveData<List<Question>> by lazy { MutableLiveData<List<Question>>() }
    val faqsQuestions: MutableLiveData<List<Question>> by lazy { MutableLiveData<List<Question>>() }
    val allQuestions: MutableLiveData<List<Question>> by lazy { MutableLiveData<List<Question>>() }

    /**
     * Set only by loadQuestions; the Loading case leaves it true.
     */
    val isLoading = MutableStateFlow(false)

    /**
     * The support topics of the three cards: driver (type 011), owner (012) and FAQs (013). A
     * failure shows its message.
     */
    suspend fun loadQuestions() {
        isLoading.value = true
        // The questions come from QuestionsFetch, which asks for types 011, 012 and 013, the same
        // codes the Success branch filters on.
        QuestionsFetch(repository.a).asFlow<List<Question>>().collect { result ->
            when (result) {
                is EvsResult.Success -> {
                    // Null data becomes an empty list, so all four lists are cleared rather than
                    // left stale.
                    val questions = result.data.orEmpty()
                    // For example, types 011, 013, 011 give two driver questions, no owner
                    // questions and one FAQ; allQuestions keeps all three.
                    driverQuestions.value = questions.filter { it.type == "011" }
                    ownerQuestions.value = questions.filter { it.type == "012" }
                    faqsQuestions.value = questions.filter { it.type == "013" }
                    allQuestions.value = questions
                    isLoading.value = false
                    // This is sent after the lists and flag are set, so a collector that reacts to
                    // IdleState already sees the new data.
                    showEvents.send(QuestionsResult.IdleState)
                }
                is EvsResult.Error -> {
                    isLoading.value = false
                    showEvents.send(QuestionsResult.ShowError(resolveString(result.message) ?: result.message))
                }
                EvsResult.SessionExpired -> {
                    isLoading.value = false
                    // No QuestionsResult is sent here, so showState gets no event for an expired
                    // session.
                    LogoutListener(context, context).onUpdate()
                }
                // isLoading stays true in this case and only the EmptyState event is sent.
                EvsResult.Loading -> showEvents.send(QuestionsResult.EmptyState)
            }
        }
    }

    /**
     * Sends the message to support. The result (the server's message, translated) goes to
     * submitState.
     */
    suspend fun sendSupportRequest(request: SupportRequest) {
        // This suspends until submitState is collected, and it is sent before the request starts.
        submitEvents.send(SubmitResult.LoadingResult)
        SupportRequestSender(repository.a).sendSupportRequest(request).collect { result ->
            when (result) {
                is EvsResult.Success -> submitEvents.send(
                    SubmitResult.Success(resolveString(result.data?.code ?: "") ?: result.data?.message ?: "")
                )
                is EvsResult.Error -> submitEvents.send(SubmitResult.ShowError(resolveString(result.message) ?: result.error ?: ""))
                // No SubmitResult follows, so the last event a collector saw remains
                // LoadingResult.
                EvsResult.SessionExpired -> LogoutListener(context, context).onUpdate()
                EvsResult.Loading -> {}
            }
        }
    }

    private class QuestionsFetch(val api: ApiClient) : AbstractFunction() {
        override suspend fun fetch(): Any? = api.service.getQuestions(listOf("011", "012", "013"))
    }

    /**
     * receiveAsFlow hands each event to only one collector, and only once, so events are not
     * replayed to a collector that starts later.
     */
    private val submitEvents = Channel<SubmitResult>()
    val submitState = submitEvents.receiveAsFlow()

    private val showEvents = Channel<QuestionsResult>()
    val showState = showEvents.receiveAsFlow()

    init {
        preferences.getApiToken()
        PreferenceUtils.getUser(preferences)
        preferences.getUserId()
    }

    // Null when the lookup yields an empty string.
    fun resolveString(key: String) = BundleUtils.getTranslation(context, key, database.translationDao()).takeIf { it.isNotEmpty() }

    sealed class SubmitResult {
        object LoadingResult : SubmitResult()
        data class Success(val message: String) : SubmitResult()
        data class ShowError(val message: String) : SubmitResult()
    }

    sealed class QuestionsResult {
        object EmptyState : QuestionsResult()
        data class ShowError(val errorMessage: String) : QuestionsResult()
        object IdleState : QuestionsResult()
    }
}
