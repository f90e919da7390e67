/*
 * Fold step that adds one coroutine context element to an accumulated context. Any earlier element
 * with the same key is dropped, and any ContinuationInterceptor is kept as the outermost,
 * rightmost part of the result.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

val CombineContextsOperation = { context: CoroutineContext, element: CoroutineContext.Element ->
    val minusKey = context.minusKey(element.key)
    when {
        // Nothing else remains once the matching key is removed, so the element alone is the
        // result.
        minusKey === EmptyCoroutineContext -> {
            element
        }
        else -> {
            val interceptor = minusKey[ContinuationInterceptor.Key]
            when {
                interceptor == null -> {
                    CombinedContext(minusKey, element)
                }
                else -> {
                    // Example: context [Job, Dispatcher] plus element N gives left = Job and the
                    // result CombinedContext(CombinedContext(Job, N), Dispatcher).
                    val left = minusKey.minusKey(ContinuationInterceptor.Key)
                    when {
                        left === EmptyCoroutineContext -> {
                            CombinedContext(element, interceptor)
                        }
                        else -> {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
        }
    }
}
