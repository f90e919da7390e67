package com.obsatro.online.sdk.common.internal

/**
 * Provider for a [ServiceModule] instance.
 */
fun interface Provider {
    /**
     * Provides module instance.
     */
    fun get(): ServiceModule
}
