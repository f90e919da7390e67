/*
 * A channel that buffers at most one element, with all state changes made under a single
 * ReentrantLock. A new element either goes straight to a candidate from l() or replaces the
 * buffered one. A replaced element goes to onUndeliveredElement through tw0.w, and any resulting
 * failure is thrown only after the new value is stored. u() takes and clears the buffer, and s
 * empties it the same way before calling the parent.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ConflatedValueChannel<E>(onUndeliveredElement: ((E) -> Unit)?): c2<E>(onUndeliveredElement) {
    override fun i(): Boolean = false
    override fun j(): Boolean = false
    override fun p(): Boolean = false

    val lock = ReentrantLock()

    // The single buffered element, or d2.a_4 while the buffer is empty
    var value: Any? = d2.a_4

    /**
     * Returns e()'s result when it is non-null. Only with an empty buffer does it walk l(): a dg0
     * is returned as is, and the first candidate whose a(element) is non-null receives the element
     * while the buffer stays untouched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun k(element: E): Any {
        val receive = lock.withLock {
            e()?.let { return it }
            if (value === d2.a_4) {
                while (true) {
                    val candidate = l() ?: break
                    if (candidate is dg0<*>) return candidate
                    if (candidate.a(element) != null) return@withLock candidate
                }
            }
            val old = value
            var undeliveredException: nb2? = null
            if (old !== d2.a_4) {
                val onUndelivered = a
                if (onUndelivered != null) {
                    undeliveredException = tw0.w(onUndelivered, old as E, null)
                }
            }
            value = element
            // Thrown after the store, so the new element stays buffered even when the callback
            // fails.
            if (undeliveredException != null) throw undeliveredException
            return d2.b_4
        }
        // the element was handed straight to a waiting receiver
        receive.c()
        return receive.b()
    }

    override fun o(receive: jk4<in E>): Boolean = lock.withLock { super.o(receive) }

    /**
     * True exactly when no element is buffered.
     */
    override fun q(): Boolean = lock.withLock { value === d2.a_4 }

    @Suppress("UNCHECKED_CAST")
    override fun s(flag: Boolean) {
        var undeliveredException: nb2? = null
        lock.withLock {
            val old = value
            if (old !== d2.a_4) {
                val onUndelivered = a
                if (onUndelivered != null) {
                    undeliveredException = tw0.w(onUndelivered, old as E, null)
                }
            }
            value = d2.a_4
        }
        // The parent's s runs outside the lock, and before the saved failure is thrown.
        super.s(flag)
        undeliveredException?.let { throw it }
    }

    override fun d(): String = "(value=${lock.withLock { value }})"

    /**
     * With an empty buffer it returns e(), or d2.d_3 when that is null.
     */
    override fun u(): Any? {
        lock.withLock {
            val value = value
            if (value === d2.a_4) return e() ?: d2.d_3
            this.value = d2.a_4
            return value
        }
    }
}
