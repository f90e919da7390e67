/*
 * Pairs a question code with a numeric answer value, both nullable, for one feedback entry.
 */
package com.tallerio.api.model.request

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class FeedBack(

    @SerializedName("questionCode") val questionCode: String?,
    @SerializedName("value") val value: Double?
)
