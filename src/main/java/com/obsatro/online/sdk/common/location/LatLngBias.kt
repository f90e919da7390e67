package com.obsatro.online.sdk.common.location

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Geographic bias given by a position and a radius.
 */
@Keep
data class LatLngBias @JvmOverloads constructor(
    val position: LatLng,
    val radius: Double = 0.0
) : Serializable
