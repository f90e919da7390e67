/*
 * Holds a weekly availability record decoded with kotlinx.serialization, with one nullable Day per
 * weekday. Both classes also implement java.io.Serializable, so the record can go through Java
 * object serialization as well as JSON.
 */
package com.tallerio.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property can hold an explicit JSON null, and each SerialName matches its property name
 * exactly, including `_id`.
 */
@Serializable
data class Availability(
    @SerialName("_id")
    val _id: String?,
    @SerialName("availabilityType")
    val availabilityType: String?,
    @SerialName("monday")
    val monday: Day?,
    @SerialName("tuesday")
    val tuesday: Day?,
    @SerialName("wednesday")
    val wednesday: Day?,
    @SerialName("thursday")
    val thursday: Day?,
    @SerialName("friday")
    val friday: Day?,
    @SerialName("saturday")
    val saturday: Day?,
    @SerialName("sunday")
    val sunday: Day?
) : java.io.Serializable {
    /**
     * Because isSelected defaults to false, decoding still succeeds when that key is absent.
     */
    @Serializable
    data class Day(
        @SerialName("isSelected")
        val isSelected: Boolean = false,
        @SerialName("availabilityDay")
        val availabilityDay: String?,
        @SerialName("ranges")
        val ranges: List<Ranges>?
    ) : java.io.Serializable
}
