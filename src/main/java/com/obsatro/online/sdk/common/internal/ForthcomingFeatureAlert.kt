package com.obsatro.online.sdk.common.internal

import android.content.Context

/**
 * Tells the user that what they asked for is not available yet.
 */
fun Context.showForthcomingFeatureAlert() =
    Analytics.showMessage(this, BundleUtils.getTranslation(this, "general_availableSoon", null as GenericKeyValueDao?))
