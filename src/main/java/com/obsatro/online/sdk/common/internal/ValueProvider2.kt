package com.obsatro.online.sdk.common.internal

/**
 * Supplies a value of type [T].
 */
interface ValueProvider2<T> : BaseProvider {
    /**
     * Takes no arguments, so the value depends only on the implementing provider.
     */
    fun provide(): T
}
