package com.obsatro.online.sdk.common.internal

import android.os.Handler
import android.os.Looper

/**
 * Hands work from a background collector to the main thread, where the screens update their views.
 */
object MainThreadPoster {
    val MainThreadPosterInstance: Handler
        get() = Handler(Looper.getMainLooper())
}
