/*
 * Runs queued Runnables in FIFO order on the calling thread, but only while canRun holds. It
 * starts paused, so enqueued work waits until paused is cleared or finished is set and drainQueue
 * is called again.
 */
package com.obsatro.online.sdk.common.internal

import java.util.ArrayDeque

class TaskQueue {
    @JvmField
    var finished = false
    @JvmField
    var draining = false
    @JvmField
    var paused = true
    @JvmField
    val queue = ArrayDeque<Runnable>()

    fun enqueue(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }

    fun drainQueue() {
        // A runnable that enqueues more work returns here at once; the outer loop then runs the
        // new item.
        if (draining) return
        try {
            draining = true
            while (queue.isNotEmpty() && canRun()) {
                val runnable = queue.poll()
                runnable?.run()
            }
        } finally {
            draining = false
        }
    }

    fun canRun(): Boolean = finished || !paused
}
