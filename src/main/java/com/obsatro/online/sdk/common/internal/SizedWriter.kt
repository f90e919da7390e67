/*
 * Writable whose reported size and written content both come from target, while source is only
 * handed back to callers.
 */
package com.obsatro.online.sdk.common.internal

internal class SizedWriter(private val source: Source, private val target: Target) :
    Writable() {
    override fun getSize(): Long {
        return target.size()
    }

    override fun source(): Source {
        return source
    }

    override fun writeTo(sink: Sink) {
        sink.write(target)
    }
}
