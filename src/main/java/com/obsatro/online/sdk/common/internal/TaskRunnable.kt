/*
 * Wraps a Runnable as a timed Item and clears its clearable after running, even when the task
 * throws.
 */
package com.obsatro.online.sdk.common.internal

class TaskRunnable(private val task: Runnable, time: Long, clearable: Clearable) : Item(time, clearable) {

    override fun run() {
        try {
            task.run()
        } finally {
            clearable.clear()
        }
    }

    override fun toString(): String = "Task[${oy0.g0(task)}@${oy0.k0(task)}, $time, $clearable]"
}
