package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable

/**
 * Decoding requires startTime, possibly null; a missing endTime becomes null.
 */
@Serializable
data class Ranges(
    @field:u05("startTime") var startTime: String?,
    @field:u05("endTime") var endTime: String? = null
) : JavaSerializable
