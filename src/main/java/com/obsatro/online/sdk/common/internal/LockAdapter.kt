/*
 * Adapts a java.util.concurrent Lock to Lockable, defaulting to a new ReentrantLock; subclasses
 * may override lock but not unlock.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockAdapter(val lock: Lock = ReentrantLock()) : Lockable {

    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }
}
