/*
 * Any attempt to run work or format this executor fails with NullPointerException.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.Executor

/** Executor whose methods always throw. */
class ThrowingExecutor : Executor {
    override fun execute(command: Runnable) {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
