/*
 * Shared holder for pooled char buffers, a count and a pool size.
 */
package com.obsatro.online.sdk.common.internal

object JsonBufferPool {
    val buffers = ArrayDeque<CharArray>()
    var count = 0
    val poolSize: Int

    init {
        // A missing, non-numeric or unreadable property gives 1048576.
        poolSize =
            runCatching { System.getProperty("kotlinx.serialization.json.pool.size")?.toIntOrNull() }.getOrNull()
                ?: 1048576
    }
}
