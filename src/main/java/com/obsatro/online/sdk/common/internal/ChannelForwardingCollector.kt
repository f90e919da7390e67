/*
 * Forwards each value a flow emits into the channel, suspending in emit until send accepts it.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class ChannelForwardingCollector<T>(val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
