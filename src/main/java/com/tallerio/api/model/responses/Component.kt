/*
 * One priced component, with a required price and an optional step size and type.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Also implements java.io.Serializable so instances can go through Java serialization;
 * SerializedName maps the snake_case key step_size only for Gson.
 */
@Serializable
data class Component (
    @SerializedName("price")
    val price: Double,
    @SerializedName("step_size")
    val stepSize: Double?,
    @SerializedName("type")
    val type: String?
) : JavaSerializable
