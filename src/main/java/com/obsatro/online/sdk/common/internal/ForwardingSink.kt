package com.obsatro.online.sdk.common.internal

import java.io.IOException
import okio.Sink
import okio.Timeout

/**
 * A [Sink] which forwards calls to another. Useful for subclasses which
 * wish to decorate a [Sink].
 */
abstract class ForwardingSink(
    @get:JvmName("delegate") val delegate: Sink
) : Sink {

    @Throws(IOException::class)
    override fun flush() = delegate.flush()

    /**
     * Final, so the delegate's timeout always governs this sink.
     */
    final override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    /**
     * Prints the runtime subclass name around the delegate, as in Name(delegate).
     */
    final override fun toString() = "${javaClass.simpleName}($delegate)"
}
