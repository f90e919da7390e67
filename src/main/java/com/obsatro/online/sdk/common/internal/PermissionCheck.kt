package com.obsatro.online.sdk.common.internal

import android.content.Context

/**
 * Whether this build lets the user reach feature [permission] (the build's features, tw0.h0).
 * With [showMessage] false, or no [count] to check (-1), nothing is shown; [onDenied] runs when
 * the feature is out.
 */
fun checkPermission(
    context: Context,
    showMessage: Boolean,
    permission: Int,
    count: Int,
    onDenied: (() -> Unit)?,
): Boolean = tw0.h0(permission).also { if (!it) onDenied?.invoke() }
