package com.tallerio.questions

import com.tallerio.api.model.questions.Question
import com.obsatro.online.sdk.common.internal.bi
import com.obsatro.online.sdk.common.internal.dr3
import com.obsatro.online.sdk.common.internal.o14
import com.obsatro.online.sdk.common.internal.o61
import com.obsatro.online.sdk.common.internal.to1
import com.obsatro.online.sdk.common.internal.wz1
import com.obsatro.online.sdk.common.internal.y1

internal class QuestionsFlowCollector(
    private val model: QuestionsViewModel
): to1<dr3<MutableList<Question>>> {
    override suspend fun c(value: dr3<MutableList<Question>>) {
        if (value is dr3.a) {

            val translations = model.dataBse.translations()
            // The error key is translated first, and an empty result falls back to the generic
            // error text.
            val message = o14.z1(model.context, value.b, translations).ifEmpty {
                o14.z1(model.context, "generic_errorMessage", translations)
            }

            model.questionsEvents.send(QuestionsViewModel.QuestionsResult.ShowError(message))

        } else if(value == dr3.b) {
            model.questionsEvents.send(QuestionsViewModel.QuestionsResult.Loading)
        } else if(value is dr3.c) {
            val data = value.a

            // A null or empty list is reported with the generic error message.
            if (data.isNullOrEmpty()) {
                val message = model.localize("generic_errorMessage")

                model.questionsEvents.send(QuestionsViewModel.QuestionsResult.ShowError(message))
            }

            // The "other" question is always listed last
            val other = value.a.firstOrNull { it.questionCode == "other"}

            // This reorders the list in place. For example, [other, a, b] becomes [a, b, other],
            // and only the first "other" entry is moved.
            val questions = data.also {
                if (other != null) {
                    it.removeAt(it.indexOf(other))
                    it.add(other)
                }
            }

            model.questionsEvents.send(QuestionsViewModel.QuestionsResult.Success(questions))

        } else if (value == dr3.d) {
            val context = model.context
            if (context != null) {
                y1.s(bi(context, context), null, wz1.a, o61.b, 2)
            }
        }
    }
}
