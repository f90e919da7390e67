/*
 * Wraps a Source so that each read and close runs between asyncTimeout.enter() and exit(). When
 * exit() reports true, the outcome is replaced by the timeout's exception.
 */
package com.obsatro.online.sdk.common.internal

import java.io.IOException

public class TimeoutSource(private val asyncTimeout: AsyncTimeout, private val source: Source) : Source {
    
    @Throws(IOException::class)
    override fun close() {
        val previousTimeout = asyncTimeout
        previousTimeout.enter()
        try {
            try {
                source.close()
            } catch (e: IOException) {
                // An IOException during a timed-out call is turned into a timeout exception built
                // from the original; otherwise it is rethrown unchanged.
                throw if (previousTimeout.exit()) previousTimeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            previousTimeout.exit()
            throw e
        }
        // A close that completed still fails when exit() reports that the timeout fired.
        if (previousTimeout.exit()) {
            throw previousTimeout.newTimeoutException(null)
        }
    }
    
    @Throws(IOException::class)
    override fun read(sink: BufferedSource, byteCount: Long): Long {
        val previousTimeout = asyncTimeout
        previousTimeout.enter()
        val bytesRead = try {
            try {
                source.read(sink, byteCount)
            } catch (e: IOException) {
                throw if (previousTimeout.exit()) previousTimeout.newTimeoutException(e) else e
            }
        } catch (e: Throwable) {
            previousTimeout.exit()
            throw e
        }
        // Likewise a read that returned has its byte count discarded in favour of the timeout
        // exception.
        if (previousTimeout.exit()) {
            throw previousTimeout.newTimeoutException(null)
        }
        return bytesRead
    }
    
    public override fun getTimeout(): Timeout {
        return asyncTimeout
    }
    
    public override fun toString(): String {
        return "AsyncTimeout.source($source)"
    }
}
