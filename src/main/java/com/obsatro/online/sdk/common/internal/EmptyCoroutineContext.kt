/*
 * Implements a coroutine context with no elements. Folding returns the initial value, lookups find
 * nothing, removing a key changes nothing, and adding another context yields that context.
 */
package com.obsatro.online.sdk.common.internal

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

object EmptyCoroutineContext : CoroutineContext, Serializable {

    @Override // kotlin.coroutines.CoroutineContext
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return initial
    }
    @Override // kotlin.coroutines.CoroutineContext
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return null
    }
    @Override // kotlin.coroutines.CoroutineContext
    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return this
    }
    @Override // kotlin.coroutines.CoroutineContext
    public operator override fun plus(context: CoroutineContext): CoroutineContext {
        // An empty context is the identity for plus, so EmptyCoroutineContext + ctx is simply ctx.
        return context
    }
    /**
     * Being a single object, it is equal only to itself, so a fixed hash of zero stays consistent
     * with equals.
     */
    override fun hashCode(): Int {
        return 0
    }
    override fun toString(): String {
        return "EmptyCoroutineContext"
    }
}
