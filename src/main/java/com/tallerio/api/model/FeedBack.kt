/*
 * Holds a pair of nullable answer and question identifiers that Gson reads from the JSON keys on
 * the fields, and the class is also usable with kotlinx.serialization and Java serialization.
 * Equality, hashing and the text form are all built from both identifiers.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class FeedBack(
    @field:SerializedName("answerId") private val answerId: String?,
    @field:SerializedName("questionId") private val questionId: String?
): java.io.Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedBack) return false

        if (answerId != other.answerId) return false
        if (questionId != other.questionId) return false

        return true
    }

    override fun hashCode(): Int {
        // A null identifier hashes as 0, so a pair of two nulls hashes to 0.
        var result = answerId?.hashCode() ?: 0
        result = 31 * result + (questionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeedBack(answerId=$answerId, questionId=$questionId)"
    }
}
