/*
 * Turns each result of the questions request into a QuestionsResult event on the view model's
 * questionsEvents channel. Errors get a translated message with a generic fallback, and loading is
 * passed through as is. Success reorders the list so the "other" question comes last. An expired
 * session starts a logout instead of sending any event. Each send suspends until the screen
 * receives it, because the channel is unbuffered.
 */
package com.tallerio.questions

import com.tallerio.api.model.questions.Question
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class QuestionsFlowCollector(
    private val model: QuestionsViewModel
): FlowCollector<EvsResult<MutableList<Question>>> {
    override suspend fun emit(value: EvsResult<MutableList<Question>>) {
        if (value is EvsResult.Error) {

            val translations = model.dataBse.translations()
            // The error message is used as a translation key; if it has no translation, the
            // generic error text is used instead.
            val message = BundleUtils.getTranslation(model.context, value.message, translations).ifEmpty {
                BundleUtils.getTranslation(model.context, "generic_errorMessage", translations)
            }

            model.questionsEvents.send(QuestionsViewModel.QuestionsResult.ShowError(message))

        } else if(value == EvsResult.Loading) {
            model.questionsEvents.send(QuestionsViewModel.QuestionsResult.Loading)
        } else if(value is EvsResult.Success) {
            val data = value.data

            // A null or empty list counts as a failure. localize returns null when the key has no
            // translation, so this ShowError may carry a null message.
            if (data.isNullOrEmpty()) {
                val message = model.localize("generic_errorMessage")

                model.questionsEvents.send(QuestionsViewModel.QuestionsResult.ShowError(message))
                return
            }

            // The "other" question is always listed last
            val other = value.data.firstOrNull { it.questionCode == "other"}

            // also changes the received list in place, so questions is that same list: [a, other,
            // b] becomes [a, b, other].
            val questions = data.also {
                if (other != null) {
                    it.removeAt(it.indexOf(other))
                    it.add(other)
                }
            }

            model.questionsEvents.send(QuestionsViewModel.QuestionsResult.Success(questions))

        } else if (value == EvsResult.SessionExpired) {
            val context = model.context
            if (context != null) {
                // GlobalScope runs the logout outside the ViewModel's scope, so clearing the
                // ViewModel does not cancel it.
                GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() }
            }
        }
    }
}
