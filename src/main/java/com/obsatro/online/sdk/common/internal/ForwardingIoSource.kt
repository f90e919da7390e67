package com.obsatro.online.sdk.common.internal

import java.io.IOException
import okio.Source as IoSource
import okio.Timeout

/**
 * An [IoSource] that forwards its calls to [delegate].
 *
 * @param delegate the `IoSource` to which this source forwards calls.
 */
abstract class ForwardingIoSource(val delegate: IoSource) : IoSource {

    /**
     * Subclasses can override close, but timeout and toString are final and always reflect the
     * delegate.
     */
    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    final override fun timeout(): Timeout {
        return delegate.timeout()
    }

    final override fun toString(): String {
        return this.javaClass.simpleName + "(" + delegate + ")"
    }
}
