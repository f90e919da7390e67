/*
 * A singleton coroutine context element that is its own key, so context[SelfKeyedElement] finds
 * it, and fold visits only itself.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext

object SelfKeyedElement : CoroutineContext.Element, CoroutineContext.Key<SelfKeyedElement> {
    override val key: CoroutineContext.Key<*>
        get() = this

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return operation(initial, this)
    }
}
