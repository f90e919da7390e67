package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext

/**
 * Key for the element subtype E of B. safeCast yields E, or null for any other element.
 */
abstract class AbstractElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    // Concrete key element casting function.
    val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    // Root base key, unwrapped when the given key is itself an AbstractElementKey.
    val baseKey: CoroutineContext.Key<*> = if (baseKey is AbstractElementKey<*, *>) baseKey.baseKey else baseKey
}
