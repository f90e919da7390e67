package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Forwards every resumption to delegate unchanged, but reports its own context instead of the
 * delegate's.
 */
class DelegatingContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() {
            val continuation = this.delegate
            // The delegate is exposed as the caller frame only when it implements CoroutineStackFrame. Otherwise
            // the chain ends here.
            if (continuation is CoroutineStackFrame) {
                return continuation
            } else {
                return null
            }
        }

    override fun getStackTraceElement(): StackTraceElement? = null

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
