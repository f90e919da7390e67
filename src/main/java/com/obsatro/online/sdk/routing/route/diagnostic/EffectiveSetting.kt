package com.obsatro.online.sdk.routing.route.diagnostic

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Property at diagnostic information.
 *
 * @param key    Name of requested input data
 * @param value  Value of requested input data, which have been used for route calculation
 */
@Keep
data class EffectiveSetting(val key: String, val value: String) : Serializable
