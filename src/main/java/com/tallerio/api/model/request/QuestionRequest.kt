/*
 * Carries a feedback submission: an id, a list of FeedBack answers, a charger type and free text,
 * each of which may be null.
 */
package com.tallerio.api.model.request

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class QuestionRequest(
    @field:SerializedName("_id") val _id: String?,
    @field:SerializedName("feedBack") val feedBack: List<FeedBack>?,
    @field:SerializedName("chargerType") val chargerType: String?,
    @field:SerializedName("feedBackText") val feedBackText: String?
)
