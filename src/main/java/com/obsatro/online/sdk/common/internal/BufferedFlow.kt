/*
 * Wraps an upstream flow in the coroutines library's channel-flow machinery so that later buffer,
 * context or conflation operators fuse into this single stage. The suppression lets the file
 * extend internal kotlinx.coroutines classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.online.sdk.common.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

// Channel flow operator that passes the upstream flow through unchanged.
public class BufferedFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {

    /**
     * OPTIONAL_CHANNEL with SUSPEND asks the library to skip creating a channel unless a fused
     * operator needs one.
     */
    constructor(
        flow: Flow<T>,
        context: CoroutineContext
    ) : this(flow, context, Channel.OPTIONAL_CHANNEL, BufferOverflow.SUSPEND)

    /**
     * Called during fusion: keeps the same upstream but takes the merged context and buffer
     * settings.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> = BufferedFlow(flow, context, capacity, onBufferOverflow)

    /**
     * Emits upstream values straight into the collector, either directly or inside the producer
     * when a channel is used.
     */
    override suspend fun flowCollect(collector: FlowCollector<T>) = flow.collect(collector)
}
