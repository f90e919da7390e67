/*
 * Carries a time span as two unparsed strings for serialization.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Only endTime defaults to null; startTime must be passed explicitly.
 */
@Serializable
data class Ranges(
    @field:SerializedName("startTime") var startTime: String?,
    @field:SerializedName("endTime") var endTime: String? = null
) : JavaSerializable
