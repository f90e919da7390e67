package com.obsatro.online.sdk.common.internal

/**
 * Groups of charger types that the app's screens name.
 */
object xg {
    // Charger types of roaming networks (their summary is ChargingSummaryActivity's roaming one); no charger of the seed is one.
    @JvmField
    val c: Set<String> = emptySet()
}
