/*
 * Sends every coroutine dispatch to one TaskScheduler pool built from the given core size, maximum
 * size and idle time.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext

open class DefaultDispatchWrapper(corePoolSize: Int, maxPoolSize: Int, idleTime: Long) :
    AbstractKeyedCloseable() {

    private var dispatcher =
        TaskScheduler(corePoolSize, maxPoolSize, idleTime, "DefaultDispatcher")

    final override fun dispatch(context: CoroutineContext, block: Runnable) {
        // The context is ignored, and each block is submitted as non-blocking work.
        dispatcher.submit(block, TaskContext.NonBlocking, false)
    }
}
