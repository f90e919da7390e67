/*
 * Shares a single Handler tied to the main Looper for running work on the main thread.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Handler
import android.os.Looper

object MainThread {
    val MAIN_HANDLER: Handler = Handler(Looper.getMainLooper())
}
