package com.tallerio.api.model.responses

import com.tallerio.api.model.UonValue
import com.obsatro.online.sdk.common.internal.JsonKey
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Java serialization also requires Info and UonValue to be java.io.Serializable.
 */
@Serializable
data class Energy(
    @field:JsonKey("info") val info: List<Info>?,
    @field:JsonKey("price") val price: Double?,
    @field:JsonKey("label") val label: UonValue?,
): JavaSerializable
