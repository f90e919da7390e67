package com.obsatro.online.sdk.common.internal

/**
 * Grows an array while elements are appended; build gives the filled part.
 */
internal abstract class ArrayBuilderHelper {
    abstract fun getPosition(): Int

    abstract fun ensureCapacity(minCapacity: Int)

    abstract fun build(): Any
}
