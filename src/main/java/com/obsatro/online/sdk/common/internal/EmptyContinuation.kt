/*
 * A continuation whose context is EmptyCoroutineContext and which discards every result passed to
 * it, whether a value or a failure.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public object EmptyContinuation : Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // Nothing
    }
}
