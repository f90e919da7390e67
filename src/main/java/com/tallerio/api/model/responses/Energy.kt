/*
 * Describes an energy charge: a price, a label and a list of Info entries.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.UonValue
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Java serialization also needs Info and UonValue to be serializable.
 */
@Serializable
data class Energy(
    @field:SerializedName("info") val info: List<Info>?,
    @field:SerializedName("price") val price: Double?,
    @field:SerializedName("label") val label: UonValue?,
): JavaSerializable
