/*
 * Coroutine dispatcher that submits every block to the shared scheduler with the default task
 * context.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal object UiThreadDispatcher : CoroutineDispatcher() {

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SchedulerRegistry.shared.scheduler.submit(block, TaskContexts.defaultContext, false)
    }
}
