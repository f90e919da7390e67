package com.obsatro.online.sdk.common.internal

/**
 * Switches of numbered features: the same flags as PreferenceUtils.hasFeature, which answers for them.
 */
object FeatureToggles {
    fun isEnabled(feature: Int): Boolean = PreferenceUtils.hasFeature(feature)
}
