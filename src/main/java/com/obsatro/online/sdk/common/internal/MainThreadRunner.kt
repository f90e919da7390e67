package com.obsatro.online.sdk.common.internal

import android.os.Handler
import android.os.Looper

/**
 * Runs a block on the main thread: at once when called there, else posted to it.
 */
object MainThreadRunner {
    fun run(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
