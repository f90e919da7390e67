/*
 * Forwards each emitted value to the wrapped collector inside a fixed coroutine context, switching
 * context without dispatching. The thread context elements and the emit lambda are each built once
 * at construction, and every emit reuses both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

/**
 * Emits each value to the wrapped collector within [context], without dispatching.
 */
class UndispatchedContextCollector<T>(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> {

    private val context = context
    private val contextState = threadContextElements(context)
    private val emitRef: suspend (T) -> Unit =
        { value: T -> collector.emit(value) }

    override suspend fun emit(value: T) = withContextUndispatched(context, value, contextState, emitRef)

}
