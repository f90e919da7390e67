package com.tallerio.api.model.request

import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * Every field may be null, including the feedBack list itself.
 */
@Serializable
data class QuestionRequest(
    @field:u05("_id") val _id: String?,
    @field:u05("feedBack") val feedBack: List<FeedBack>?,
    @field:u05("chargerType") val chargerType: String?,
    @field:u05("feedBackText") val feedBackText: String?
)
