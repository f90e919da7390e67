/*
 * getValue sends a CANCEL reset for the stream, then removes its id from the connection's
 * pushRequests while holding the connection's lock; an IOException skips the removal, and both
 * paths return -1.
 */
package com.obsatro.online.sdk.common.internal

import java.io.IOException

class PushRequestCancelTask(name: String, private val connection: ConnectionTimer, private val streamId: Int, private val requestHeaders: List<*>) : NamedOption(name, true) {
    override fun getValue(): Long {
        return try {
            connection.writer.resetStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) { connection.pushRequests.remove(streamId) }
            -1L
        } catch (e: IOException) {
            -1L
        }
    }
}
