package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits all values from the given channel to this flow collector. When [consume] is set, the channel
 * is cancelled afterwards, with the failure cause if receiving or `emit` failed.
 */
suspend fun <T> FlowCollector<T>.emitAll(channel: ReceiveChannel<T>, consume: Boolean) {
    // Collectors of this kind are rejected
    if (this is FailedFlowCollector) throw NullPointerException()
    // Holds the failure so the finally block can pass it on when cancelling the channel.
    var cause: Throwable? = null
    try {
        while (true) {
            val result = channel.receiveCatching()
            if (result.isClosed) {
                // A channel closed with a cause rethrows that cause. A normal close just ends the
                // loop.
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        cause = e
        throw e
    } finally {
        // Runs on success too, with a null cause. When consume is false, the channel stays open
        // for other receivers.
        if (consume) ChannelUtils.cancelConsumed(channel, cause)
    }
}
