package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.Transient

/**
 * A continuation that can be wrapped by the [ContinuationInterceptor] of its context.
 */
internal abstract class InterceptableContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuation(completion) {

    /**
     * Not serialized, so the wrapper is rebuilt on demand after deserialization.
     */
    @Transient
    private var intercepted: Continuation<Any?>? = null

    /**
     * Initializes the continuation with a completion continuation, taking over its context.
     */
    constructor(completion: Continuation<Any?>?) : this(
        completion,
        completion?.context
    )

    override val context: CoroutineContext
        get() {
            // Throws when built with neither a context nor a completion.
            return _context!!
        }


    /**
     * Returns the same continuation, but wrapped into the [ContinuationInterceptor] if the context
     * has it, or just returns `this`.
     */
    public fun intercepted(): Continuation<Any?> {
        // Intercepts at most once, and later calls return the cached wrapper.
        return intercepted
            ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this)
                .also { intercepted = it }
    }

    public override fun releaseIntercepted() {
        val intercepted = intercepted
        // Only a real wrapper is released, never this continuation itself.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // The sentinel marks the continuation as released.
        this.intercepted = ReleasedContinuation
    }
}
