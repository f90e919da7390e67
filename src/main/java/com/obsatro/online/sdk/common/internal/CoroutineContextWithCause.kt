/*
 * Wraps a coroutine context and forwards fold, plus, get and minusKey to it while holding a
 * throwable.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext

/** Coroutine context that delegates to [delegate] and carries the [cause] it was created with. */
internal class CoroutineContextWithCause(
    private val cause: Throwable,
    private val delegate: CoroutineContext
) : CoroutineContext {
    /**
     * Folding sees only the delegate's elements.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    /**
     * The delegate's sum is returned, so the result is no longer this wrapper and no longer holds
     * the throwable.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        delegate.plus(context)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate.get(key)

    /**
     * Removing a key also drops the wrapper.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        delegate.minusKey(key)
}
