/*
 * Adapts a ReceiveChannel into a ChannelFlow, handing the channel itself to collectors unless a
 * buffer capacity was fused in, in which case the base class's buffered path is used. With
 * consumeOnce set, the consumed flag lets only the first markConsumed call pass and later ones
 * throw. create rebuilds the flow around the same channel and flag whenever context, capacity or
 * overflow settings change.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

import kotlinx.atomicfu.atomic
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ChannelAsFlow<T>(
    private val channel: ReceiveChannel<T>,
    private val consumeOnce: Boolean,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.OPTIONAL_CHANNEL,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * 0 before first use and 1 after; getAndSet checks and marks in one atomic step, so two
     * concurrent collectors cannot both pass.
     */
    private val consumed = atomic(0)

    constructor(channel: ReceiveChannel<T>) : this(channel, false)

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        ChannelAsFlow(channel, consumeOnce, context, capacity, onBufferOverflow)

    override suspend fun collectTo(scope: ProducerScope<T>) =
        SendingCollector(scope).emitAllImpl(channel, consumeOnce)

    override suspend fun collect(collector: FlowCollector<T>) {
        // OPTIONAL_CHANNEL means no buffer was requested, so the collector reads the source
        // channel directly with no extra coroutine.
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            markConsumed()
            // fast-path -- use existing channel
            collector.emitAllImpl(channel, consumeOnce)
        } else {
            super.collect(collector)
        }
    }

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> {
        markConsumed()
        // Without a requested buffer the source channel itself is returned, so the caller consumes
        // it directly.
        return if (capacity == Channel.OPTIONAL_CHANNEL) channel else super.produceImpl(scope)
    }

    private fun markConsumed() {
        if (consumeOnce && consumed.getAndSet(1) != 0)
            error("ReceiveChannel.consumeAsFlow can be collected just once")
    }

    override fun additionalToStringProps(): String = "channel=$channel"
}
