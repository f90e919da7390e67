package com.obsatro.online.sdk.common.internal

import android.os.Handler

/**
 * Runs at most one submitted task per interval on the handler: a task submitted while one waits
 * replaces it.
 */
class HandlerThrottle(private val name: String, private val handler: Handler, private val intervalMs: Long = 16L) {
    private var pending: Runnable? = null
    private val runner = Runnable {
        val task = pending
        pending = null
        task?.run()
    }

    fun submit(task: Runnable) {
        val waiting = pending != null
        pending = task
        if (!waiting) {
            handler.postDelayed(runner, intervalMs)
        }
    }

    fun cancel() {
        pending = null
        handler.removeCallbacks(runner)
    }
}
