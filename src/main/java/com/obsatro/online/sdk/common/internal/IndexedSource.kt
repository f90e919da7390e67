package com.obsatro.online.sdk.common.internal

/**
 * A source read by position: its size and the element at an index.
 */
interface IndexedSource<out T> {
    fun size(): Int

    operator fun get(index: Int): T
}
