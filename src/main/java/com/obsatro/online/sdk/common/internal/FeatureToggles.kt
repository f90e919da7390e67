package com.obsatro.online.sdk.common.internal

/**
 * Switches of numbered features. The tree holds no source that turns one off, so all are on.
 */
object FeatureToggles {
    fun isEnabled(feature: Int): Boolean = true
}
