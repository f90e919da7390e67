/*
 * Decompresses bytes from a BufferedSource through a java.util.zip.Inflater into a Buffer, at most
 * one sink segment per call. read hands the source's head segment to the inflater, inflates into
 * the sink's writable tail, and then skips from the source exactly the input bytes the inflater
 * consumed. close ends the inflater and closes the source at most once.
 */
package com.obsatro.online.sdk.common.internal

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource(private val source: BufferedSource, private val inflater: Inflater) :
    StreamSource {
    /**
     * Counts input bytes given to the inflater that have not yet been skipped in the source.
     */
    private var bytesInBuffer = 0
    private var closed = false

    override fun close() {
        // The closed flag makes close idempotent, so the inflater is ended only once.
        if (!closed) {
            inflater.end()
            closed = true
            source.close()
        }
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        while (true) {
            require(byteCount >= 0) { "byteCount < 0: $byteCount" }
            check(!this.closed) { "closed" }
            var bytesRead = 0L
            if (byteCount != 0L) {
                try {
                    val tail: SegmentPointer = sink.writableSegment(1)
                    // This caps the write at the space left before 8192 in the tail; for example,
                    // a limit of 8000 leaves room for 192 bytes.
                    val maxBytesToRead = 8192 - tail.limit.toLong()
                    val toRead = minOf(byteCount, maxBytesToRead).toInt()

                    if (inflater.needsInput() && !source.exhausted()) {
                        val head = source.buffer.head!!
                        bytesInBuffer = head.limit - head.pos
                        inflater.setInput(head.data, head.pos, bytesInBuffer)
                    }

                    // Decompress from the inflater to the data segment.
                    val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
                    if (bytesInBuffer != 0) {
                        // Consumed input is what was handed over minus what is still pending. For
                        // example, 100 bytes given with 40 remaining means 60 are skipped and 40
                        // stay tracked.
                        val consumed = bytesInBuffer - inflater.remaining
                        bytesInBuffer -= consumed
                        source.skip(consumed.toLong())
                    }
                    if (bytesInflated > 0) {
                        tail.limit += bytesInflated
                        sink.size += bytesInflated.toLong()
                        return bytesInflated.toLong()
                    }
                    // Nothing was inflated into the tail segment, so hand an empty one back to the pool.
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop()
                        SegmentPool.recycle(tail)
                    }
                    bytesRead = 0L
                } catch (e: DataFormatException) {
                    throw IOException(e)
                }
            }

            // Since bytesRead is still 0 here, read returns -1 once the stream is finished or
            // needs a dictionary, and throws if the input ran out first; otherwise it loops to
            // feed more input.
            if (bytesRead > 0) {
                return bytesRead
            } else if (inflater.finished() || inflater.needsDictionary()) {
                return -1
            } else if (source.exhausted()) {
                throw EOFException("source exhausted prematurely")
            }
        }
    }


    override fun timeout(): Timeout = source.timeout()
}
