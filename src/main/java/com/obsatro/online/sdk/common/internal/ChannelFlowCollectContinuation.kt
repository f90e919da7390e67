package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Produces the channel of [channelFlow] in [scope] and emits all of its elements to [collector], consuming the channel. */
suspend inline fun <T> collectChannelFlow(
    collector: FlowCollector<T>, channelFlow: ChannelFlowBase<T>, scope: CoroutineScope
) {
    val channel = channelFlow.produceImpl(scope)
    // Passing true cancels the channel once emitting ends, whether normally or by failure.
    return collector.emitAll(channel, true)
}
