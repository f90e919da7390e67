package com.tallerio.support

import android.content.Context
import com.tallerio.api.model.questions.Question
import com.tallerio.room.AppDatabase
import com.obsatro.online.sdk.common.internal.be5
import com.obsatro.online.sdk.common.internal.do3
import com.obsatro.online.sdk.common.internal.mx5
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.tw0
import com.obsatro.online.sdk.common.internal.uk3
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class SupportViewModel(
    private val repository: be5,
    private val preferences: do3,
    private val database: AppDatabase,
    language: String,
    private val context: Context
) : mx5() {

    /**
     * Each holder is created on first access, not when the view model is constructed.
     */
    val primaryQuestions: uk3<List<Question>> by lazy { uk3<List<Question>>() }
    val secondaryQuestions: uk3<List<Question>> by lazy { uk3<List<Question>>() }
    val tertiaryQuestions: uk3<List<Question>> by lazy { uk3<List<Question>>() }
    val quaternaryQuestions: uk3<List<Question>> by lazy { uk3<List<Question>>() }

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow
     * gives each event to only one collector, so a later subscriber never sees past results.
     */
    private val submitEvents = Channel<SubmitResult>()
    val submitState = submitEvents.receiveAsFlow()

    private val showEvents = Channel<QuestionsResult>()
    val showState = showEvents.receiveAsFlow()

    init {
        // These three calls run once per instance, in this order, during construction.
        preferences.f()
        tw0.Z(preferences)
        preferences.g()
    }

    // Null when the lookup yields an empty string.
    fun resolveString(key: String) = o14.z1(context, key, database.translationDao()).takeIf { it.isNotEmpty() }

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
