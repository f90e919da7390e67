/*
 * Reads from an InputStream straight into the sink's tail segment. It checks the Timeout before
 * each read and updates the segment limit and the sink size by the bytes read.
 */
package com.obsatro.online.sdk.common.internal

import java.io.IOException
import java.io.InputStream

internal class InputStreamSource(
    private val input: InputStream,
    private val timeout: Timeout
) : StreamSource {

    override fun read(sink: BufferedSource, byteCount: Long): Long {
        // A zero request returns before the timeout check or segment allocation.
        if (byteCount == 0.toLong()) return 0
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }

        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // This caps the read to the room left in the 8192-byte segment. For example, a limit
            // of 8000 and a byteCount of 500 copies 192.
            val maxToCopy = minOf(byteCount, 8192L - tail.limit).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                // The tail segment was not needed; return it to the pool
                if (tail.pos == tail.limit) {
                    // Only an empty tail is removed, so bytes already buffered stay.
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Assertion errors accepted by isAndroidAssertionError become IOException; others
            // propagate unchanged.
            if (isAndroidAssertionError(e)) throw IOException(e)
            throw e
        }
    }

    override fun close() = input.close()

    override fun timeout(): Timeout = timeout

    override fun toString() = "source($input)"
}
