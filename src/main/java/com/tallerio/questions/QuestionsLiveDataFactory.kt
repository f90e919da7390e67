package com.tallerio.questions

import com.tallerio.api.model.questions.Question
import com.obsatro.online.sdk.common.internal.uk3

/**
 * Called only once per view model by the lazy delegate, so the instance is never shared.
 */
internal object QuestionsLiveDataFactory: () -> uk3<List<Question>> {
    override fun invoke(): uk3<List<Question>> {
        return uk3()
    }

}
