/*
 * Describes the parking part of a tariff: a list of Info entries, a price and a UonValue label.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.UonValue
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Every field may be null, so readers must handle absent parking data.
 */
@Serializable
data class Parking(
    @SerializedName("info") val info: List<Info>?,
    @SerializedName("price") val price: Double?,
    @SerializedName("label") val label: UonValue?,
) : JavaSerializable
