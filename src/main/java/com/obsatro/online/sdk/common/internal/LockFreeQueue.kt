package com.obsatro.online.sdk.common.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * A queue built from chained segments. _cur points at the current segment and only moves forward,
 * through compare-and-set.
 */
open class LockFreeQueue<E: Any> {
    companion object {
        // Updater for the current segment; the field is looked up by its name.
        @JvmField
        val curUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_cur")
    }
    /**
     * AtomicReferenceFieldUpdater needs a volatile field whose type matches the declared Any
     * class. Otherwise the updater cannot be created.
     */
    @Volatile
    private var _cur: Any = LockFreeQueueSegment<E>(8, false)

    public fun add(element: E): Boolean {
        while (true) { // lock free loop on cur
            val cur = _cur as LockFreeQueueSegment<E>
            // Result 1 moves to the next segment and retries. Result 2 rejects the element.
            when (cur.addLast(element)) {
                0 -> return true
                1 -> {
                    // If the CAS fails, another thread has already advanced _cur, and the loop
                    // reads it again.
                    curUpdater.compareAndSet(this, cur, cur.next()) // move to next
                }
                2 -> return false
            }
        }
    }

    fun close() {
        while (true) { // lock-free loop on cur
            val cur = _cur as LockFreeQueueSegment<E>
            if (cur.close()) return
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    fun poll(): E? {
        while (true) { // lock free loop on cur
            val cur = _cur as LockFreeQueueSegment<E>
            val result = cur.removeFirstOrNull()
            // Any result other than the frozen marker, including null, is final. The frozen marker
            // sends the loop on to the next segment.
            if (result !== LockFreeQueueSegment.REMOVE_FROZEN) return result as E?
            // move to next
            curUpdater.compareAndSet(this, cur, cur.next())
        }
    }

    /**
     * Counts only the current segment.
     */
    fun size(): Int {
        val cur = _cur as LockFreeQueueSegment<E>
        return cur.size()
    }
}
