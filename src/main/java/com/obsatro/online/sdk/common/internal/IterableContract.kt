package com.obsatro.online.sdk.common.internal

/**
 * A sequence that can be cut at an index.
 */
interface IterableContract {
    fun at(index: Int): TypedIterable<*>
}
