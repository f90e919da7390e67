/*
 * Wraps an Android Context by passing it straight to BaseContextHelper, adding nothing of its own.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context

class ContextHelper(
    context: Context
) : BaseContextHelper(context)
