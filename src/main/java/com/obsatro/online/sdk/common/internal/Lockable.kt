package com.obsatro.online.sdk.common.internal

/**
 * Implementers switch between a locked and an unlocked state.
 */
interface Lockable {
    fun lock()
    fun unlock()
}
