/*
 * Holds one process-wide scheduled thread pool sized at twice the processor count.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object Scheduler2 {
    /**
     * On 4 processors the pool keeps 8 core threads; it is a var, and assigning a new one leaves
     * the old pool running.
     */
    var executor: ScheduledExecutorService =
        Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)


}
