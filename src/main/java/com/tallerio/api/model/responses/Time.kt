/*
 * Pairs a nullable price with a UonValue label, and also implements java.io.Serializable for Java
 * object serialization.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.UonValue
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Time(
    @SerializedName("price")
    val price: Double?,
    @SerializedName("label")
    val label: UonValue?,
) : java.io.Serializable
