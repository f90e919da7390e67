package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * Forwards every resumption to delegate unchanged, but reports its own context instead of the
 * delegate's.
 */
class DelegatingContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, jq0 {
    override val callerFrame: jq0?
        get() {
            val continuation = this.delegate
            // The delegate is exposed as the caller frame only when it implements jq0. Otherwise
            // the chain ends here.
            if (continuation is jq0) {
                return continuation
            } else {
                return null
            }
        }

    override fun resumeWith(result: Result<T>) {
        delegate.resumeWith(result)
    }
}
