package com.obsatro.online.sdk.common.internal

/**
 * Grows a primitive array while elements are appended; build gives the filled part.
 */
internal abstract class PrimitiveArrayBuilder<Array, E> {
    abstract val position: Int

    abstract fun ensureCapacity(requiredCapacity: Int)

    abstract fun build(): Array
}
