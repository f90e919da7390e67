package com.obsatro.online.sdk.common.internal

/**
 * Switches of numbered features: the same flags as tw0.h0, which answers for them.
 */
object FeatureToggles {
    fun isEnabled(feature: Int): Boolean = tw0.h0(feature)
}
