/*
 * Wraps a channel in a coroutine job: send, receive and close pass straight to the delegate, while
 * cancelling cancels both the delegate channel and the wrapper's own coroutine with one exception.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext

import java.util.concurrent.CancellationException

open class ChannelWrapper<E>(
    context: CoroutineContext,
    val delegate: Channel<E>
) : CoroutineBase<Unit>(context, active = true), Channel<E> {
    final override suspend fun send(element: E) {
        return delegate.send(element)
    }

    final override fun cancel(cause: CancellationException?) {
        // Repeated cancels do nothing, and a null cause becomes a job cancellation exception
        // naming this wrapper.
        if (isCancelled) return
        cancelImpl(cause ?: JobCancellationException(cancellationExceptionMessage(), null, this))
    }

    final override fun cancelImpl(cause: Throwable) {
        val exception = cause.toCancellationException(null)
        delegate.cancel(exception)
        cancelCoroutine(exception)
    }

    final override fun close(cause: Throwable?): Boolean {
        return delegate.close(cause)
    }

    final override suspend fun receive(): E {
        return delegate.receive()
    }
}
