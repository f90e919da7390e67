/*
 * Acts as its own continuation: completion starts out pointing at this object, and a delivered
 * result is stored in result while completion is cleared to null.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class BlockCoroutine<T, R>(
    var block: Function3<AbstractCoroutine<*, *>, Any?, Continuation<Any?>, Any>,
) : AbstractCoroutine<T, R>(null), Continuation<R> {
    var state: Any? = Unit
    @Suppress("UNCHECKED_CAST")
    var completion: Continuation<Any?>? = this as Continuation<Any?>
    // Holds COROUTINE_SUSPENDED until a result is delivered through resumeWith
    var result: Result<Any?> = Result.success(COROUTINE_SUSPENDED)

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * Rebinds completion and sets state back to Unit so the object can be reused; result keeps
     * whatever value was last delivered.
     */
    override fun reset(completion: Continuation<Any?>?) {
        this.completion = completion
        this.state = Unit
    }

    /**
     * Clearing completion to null marks that the run has finished.
     */
    override fun resumeWith(result: Result<R>) {
        completion = null
        this.result = result
    }
}
