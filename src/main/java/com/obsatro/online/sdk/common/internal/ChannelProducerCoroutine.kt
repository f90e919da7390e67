package com.obsatro.online.sdk.common.internal

class ChannelProducerCoroutine<E>(
    parentContext: ParentCoroutineContext,
    channel: CoroutineChannel
) : ChannelCoroutineBase(parentContext, channel), ChannelProducerScope<E> {

    override fun onException(cause: Throwable,isCancellation: Boolean){
        // The exception is only reported when the channel could not be closed with it
        if (!delegate.close(cause) && !isCancellation) {
            // Cancellation is never reported as uncaught, even when closing fails.
            handleUncaughtException(parent, cause)
        }
    }

    override fun offerValue(value: Unit){
        // Normal completion closes the channel without a cause, so consumers see a regular end.
        delegate.close(null)
    }

    override fun isClosed(): Boolean = super<ChannelCoroutineBase>.isClosed()
}
