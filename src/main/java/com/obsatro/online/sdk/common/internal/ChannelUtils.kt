package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel

internal object ChannelUtils {
    /**
     * Cancels a channel its consumer is done with; a failure that is not a cancellation becomes the
     * cause of one.
     */
    fun cancelConsumed(channel: ReceiveChannel<*>, cause: Throwable?) {
        channel.cancel(cause?.let { it as? CancellationException ?: CancellationException("Channel was consumed, consumer had failed", it) })
    }
}
