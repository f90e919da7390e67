/*
 * Base for flow operators that wrap an upstream flow and produce their values through flowCollect,
 * which subclasses implement. collect tries to avoid a channel: when capacity is -3 and the merged
 * context equals the caller's, it runs flowCollect in place, and when only elements other than the
 * dispatcher differ, it switches context undispatched. In every other case the base class collect
 * is used. collectTo links that path back to flowCollect by giving it a SendingCollector built on
 * the producer scope.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal abstract class ChannelFlowOperator<S, T> constructor(@JvmField val flow: Flow<S>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) : ChannelFlowBase<T> (context, capacity, onBufferOverflow) {
    override suspend fun collect(collector: FlowCollector<T>) {
        // -3 marks an optional channel: the flow may be collected without one
        if (capacity == -3) {
            val latest = coroutineContext
            val newContext = latest + context // compute resulting context
            // If the operator's context adds nothing to the caller's, no context switch is needed.
            if (newContext == latest) {
                return flowCollect(collector)
            }
            // same dispatcher: no extra dispatch needed, collect undispatched in the new context
            if (newContext[ContinuationInterceptor] == latest[ContinuationInterceptor]) {
                val originalContext = coroutineContext
                // Collectors that only send or discard values are used as they are; any other
                // collector is wrapped together with the caller's context.
                val downstream =
                    if (collector is SendingCollector || collector is NopCollector) collector
                    else UndispatchedContextCollector(collector, originalContext)
                return withContextUndispatched(newContext, downstream, threadContextElements(newContext)) {
                    flowCollect(it)
                }
            }
        }
        // slowpath
        return super.collect(collector)
    }

    /**
     * Feeds everything flowCollect produces into a SendingCollector built on the producer scope.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) = flowCollect(SendingCollector(scope))

    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override fun toString(): String {
        return "$flow -> ${super.toString()}"
    }
}
