package com.obsatro.online.sdk.routing.route.diagnostic

import androidx.annotation.Keep

import java.io.Serializable

/**
 * Object that consist all diagnostic information.
 *
 * @param effectiveSettings List of received settings information
 */
@Keep
data class Report(val effectiveSettings: List<EffectiveSetting> = ArrayList()) : Serializable
