/*
 * Supplies a new empty MutableLiveData of question lists on each call, used as a lazy property
 * initializer.
 */
package com.tallerio.questions

import androidx.lifecycle.MutableLiveData
import com.tallerio.api.model.questions.Question

internal object QuestionsLiveDataFactory: () -> MutableLiveData<List<Question>> {
    override fun invoke(): MutableLiveData<List<Question>> {
        return MutableLiveData()
    }

}
