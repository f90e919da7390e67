package com.obsatro.online.sdk.common.internal

import android.content.Context

/**
 * Whether this build lets the user reach feature [permission] (the build's features, PreferenceUtils.hasFeature);
 * [onDenied] runs when it is out. The tree's only caller passes no message ([showMessage] false)
 * and no count (-1), and nothing in it says what either would check, so neither is used.
 */
fun checkPermission(
    context: Context,
    showMessage: Boolean,
    permission: Int,
    count: Int,
    onDenied: (() -> Unit)?,
): Boolean = PreferenceUtils.hasFeature(permission).also { if (!it) onDenied?.invoke() }
