package com.tallerio.api.model.questions

import com.obsatro.online.sdk.common.internal.u05

@kotlinx.serialization.Serializable
data class Question(
    @u05("_id")
    val id: String?,
    @u05("active")
    val active: Boolean?,
    @u05("answers")
    var answers: List<Answer>?,
    @u05("questionCode")
    val questionCode: String?,
    @u05("type")
    val type: String?
) {
    @kotlinx.serialization.Serializable
    data class Answer(
        @u05("active")
        val active: Boolean?,
        @u05("answer")
        var answer: String?,
        @u05("_id")
        val id: String?
    ) {
        /**
         * Builds an answer from its text alone; active and id stay null, so this answer carries no
         * identifier until one is assigned.
         */
        constructor(answer: String) : this(null, answer = answer, null)
    }
}
