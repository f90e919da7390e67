/*
 * Describes a question and its answer options, read from JSON by Gson through the @SerializedName
 * keys and also marked for kotlinx.serialization. Every field but requiresText is nullable, and
 * description and requiresText have defaults.
 */
package com.tallerio.api.model.questions

import com.google.gson.annotations.SerializedName

@kotlinx.serialization.Serializable
data class Question(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("active")
    val active: Boolean?,
    @SerializedName("answers")
    var answers: List<Answer>?,
    @SerializedName("questionCode")
    val questionCode: String?,
    @SerializedName("type")
    val type: String?,
    // A question's text and whether its answer takes the user's words (the MobiE report screen).
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("requiresText")
    val requiresText: Boolean = false
) {
    /**
     * Nested answer option; its text is a var, so it can be changed after parsing.
     */
    @kotlinx.serialization.Serializable
    data class Answer(
        @SerializedName("active")
        val active: Boolean?,
        @SerializedName("answer")
        var answer: String?,
        @SerializedName("_id")
        val id: String?
    ) {
        /**
         * Builds an answer from text alone, leaving active and id null: Answer("Yes") equals
         * Answer(null, "Yes", null).
         */
        constructor(answer: String) : this(null, answer = answer, null)
    }
}
