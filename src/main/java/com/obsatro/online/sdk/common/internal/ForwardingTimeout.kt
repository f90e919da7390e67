/*
 * Wraps another Timeout and passes every setting, query and deadline check straight through to it.
 * Because delegate is a var, the target can be swapped while callers keep this same instance.
 */
package com.obsatro.online.sdk.common.internal

import java.io.InterruptedIOException

class ForwardingTimeout(
    @get:JvmName("delegate") var delegate: Timeout
) : Timeout() {

    override fun timeout(timeout: Long): Timeout = delegate.timeout(timeout)

    override fun clearTimeout(): Timeout = delegate.clearTimeout()

    override fun clearDeadline(): Timeout = delegate.clearDeadline()

    override fun timeoutNanos(): Long = delegate.timeoutNanos()

    override fun deadline(deadline: Long): Timeout = delegate.deadline(deadline)

    override fun hasDeadline(): Boolean = delegate.hasDeadline()

    @Throws(InterruptedIOException::class)
    override fun throwIfReached() = delegate.throwIfReached()
}
