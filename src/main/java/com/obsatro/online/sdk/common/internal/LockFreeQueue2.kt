/*
 * A lock-free ring-buffer queue. Head, tail, frozen and closed all live in one Long that only
 * compare-and-set changes, so producers and consumers coordinate without locks. offerLast reserves
 * a slot by advancing the tail and then writes the element. removeFirstOrNull reads the slot at
 * head and then advances the head. When the ring is full or a slot is still occupied, offerLast
 * reports ADD_FROZEN. allocateNext then freezes this queue and copies its live entries into a
 * successor of twice the capacity, linked through _next. Once frozen, this queue refuses adds,
 * removes and close.
 */
package com.obsatro.online.sdk.common.internal

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// State layout: head in bits 0..29, tail in bits 30..59, frozen flag at bit 60, closed flag at bit 61.
class LockFreeQueue2<E : Any>(@JvmField val capacity: Int, @JvmField val singleProducer: Boolean) {
    /**
     * Turns the running counters into array slots. A capacity of 8 gives a mask of 7, so counter
     * 13 maps to slot 5.
     */
    @JvmField
    val mask = capacity - 1

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _state: Long = 0L

    @JvmField
    var array = AtomicReferenceArray<Any?>(capacity)

    /**
     * Capacity must be a power of two. For example, 8 and 7 gives 0, but 6 and 5 gives 4, which
     * fails the check.
     */
    init {
        check(mask <= MAX_CAPACITY_MASK) // too large capacity
        check(capacity and mask == 0) // capacity is not a power of 2
    }

    class SlotIndex(@JvmField val index: Int)

    fun offerLast(element: E): Int {
        while (true) {
            val state = _state
            if (state and (FROZEN_MASK or CLOSED_MASK) != 0L) {
                return if (state and CLOSED_MASK != 0L) ADD_CLOSED else ADD_FROZEN // frozen or closed
            }
            val head = (state and HEAD_MASK).toInt()
            val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
            // Two slots always stay free. With capacity 8, head 0 and tail 6, (6 + 2) and 7 is 0,
            // which equals the head, so at most 6 elements fit.
            if ((tail + 2) and mask == head and mask) return ADD_FROZEN // queue full

            // A non-null slot at the tail means a consumer has advanced the head but has not yet
            // cleared that slot.
            if (!singleProducer && array[tail and mask] != null) {
                // retry only for large queues that are at most half full
                if (capacity >= 1024 && (tail - head) and MAX_CAPACITY_MASK <= capacity shr 1) continue
                return ADD_FROZEN
            }

            // Counters wrap at 30 bits, so the tail can never spill into the flag bits.
            val newTail = (tail + 1) and MAX_CAPACITY_MASK
            // Replaces only the tail bits. Any other change to the state word makes this fail, and
            // the loop re-reads the state.
            if (STATE_UPDATER.compareAndSet(this, state, state and TAIL_MASK.inv() or (newTail.toLong() shl TAIL_SHIFT))) {
                // The write comes after the reservation, so a consumer can briefly see null in a
                // reserved slot.
                array[tail and mask] = element
                // if the queue got frozen meanwhile, put the element into the copied slot of the next queue
                var cur = this
                while (cur._state and FROZEN_MASK != 0L) {
                    cur = cur.allocateNext()
                    val newIndexValue = cur.array[cur.mask and tail]
                    // Only a SlotIndex carrying this exact tail marks the reserved copy. Anything
                    // else means the slot was already filled or consumed.
                    if (newIndexValue is SlotIndex && newIndexValue.index == tail) {
                        cur.array[cur.mask and tail] = element
                    } else {
                        break
                    }
                }
                return ADD_SUCCESS // added successfully
            }
        }
    }

    fun close(): Boolean {
        while (true) {
            val state = _state
            if (state and CLOSED_MASK != 0L) return true // already closed
            if (state and FROZEN_MASK != 0L) return false // frozen -> cannot close
            // Fails and retries if the state changed, including a concurrent freeze.
            if (STATE_UPDATER.compareAndSet(this, state, state or CLOSED_MASK)) return true
        }
    }

    fun allocateNext(): LockFreeQueue2<E> {
        while (true) {
            var state = _state
            // Setting the frozen bit changes the state word, so any pending compare-and-set in
            // offerLast or removeFirstOrNull on this queue fails.
            if (state and FROZEN_MASK == 0L) {
                val frozenState = state or FROZEN_MASK
                if (!STATE_UPDATER.compareAndSet(this, state, frozenState)) continue
                state = frozenState
            }
            while (true) {
                val next = _next
                if (next != null) return next as LockFreeQueue2<E>
                // The successor keeps the same absolute head and tail counters. Only the mask
                // changes, so indexes stay comparable.
                val newQueue = LockFreeQueue2<E>(capacity * 2, singleProducer)
                var head = (state and HEAD_MASK).toInt()
                val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
                while (head and mask != tail and mask) {
                    // A reserved but unwritten slot becomes SlotIndex(head). offerLast later
                    // replaces it with the real element.
                    val value = array[head and mask] ?: SlotIndex(head)
                    newQueue.array[newQueue.mask and head] = value
                    head++
                }
                // Clears only the frozen bit. The counters and any closed bit carry over.
                newQueue._state = state and FROZEN_MASK.inv() // initialize state as not frozen
                // Spins until some thread installs _next. A losing thread's copy is discarded, and
                // the loop then returns the winner.
                while (!NEXT_UPDATER.compareAndSet(this, null, newQueue) && NEXT_UPDATER.get(this) == null) {}
            }
        }
    }

    fun removeFirstOrNull(): Any? {
        while (true) {
            val state = _state
            if (state and FROZEN_MASK != 0L) return REMOVE_FROZEN
            val head = (state and HEAD_MASK).toInt()
            if (((state and TAIL_MASK) shr TAIL_SHIFT).toInt() and mask == head and mask) return null // empty

            val element = array[mask and head]
            // Null means a producer has reserved the slot but has not written it yet. With a
            // single producer this returns null; with several producers it waits.
            if (element == null) {
                if (singleProducer) return null
                continue
            }

            // The element has not reached this copied slot yet, so the queue reports nothing to
            // remove.
            if (element is SlotIndex) return null

            val newHead = ((head + 1) and MAX_CAPACITY_MASK).toLong()
            if (STATE_UPDATER.compareAndSet(this, state, state and HEAD_MASK.inv() or newHead)) {
                // Cleared only after the head moves, which is why offerLast treats a non-null slot
                // as still occupied.
                array[mask and head] = null
                return element
            }

            // With a single producer, the compare-and-set failed because of a tail advance or a
            // freeze. The head is then advanced on the current queue, following successors while
            // frozen, so the element already read is returned.
            if (singleProducer) {
                var cur = this
                while (true) {
                    val curState = cur._state
                    val curHead = (curState and HEAD_MASK).toInt()
                    if (curState and FROZEN_MASK != 0L) {
                        cur = cur.allocateNext()
                    } else {
                        if (!STATE_UPDATER.compareAndSet(cur, curState, curState and HEAD_MASK.inv() or newHead)) continue
                        cur.array[cur.mask and curHead] = null
                        return element // return dequeued element
                    }
                }
            }
        }
    }

    fun size(): Int {
        val state = _state
        // Masking handles wrap-around. For example, head 0x3ffffffe and tail 1 give (1 -
        // 0x3ffffffe) and 0x3fffffff = 3.
        return (((state and TAIL_MASK) shr TAIL_SHIFT).toInt() - (state and HEAD_MASK).toInt()) and MAX_CAPACITY_MASK
    }

    val isEmpty: Boolean
        get() {
            val state = _state
            return (state and HEAD_MASK).toInt() == ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
        }

    companion object {
        /**
         * Returned by removeFirstOrNull once the queue is frozen, telling the caller to move to
         * the successor.
         */
        @JvmField
        val REMOVE_FROZEN: Any = AngleWrapper("REMOVE_FROZEN")

        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue2::class.java, Any::class.java, "_next")

        @JvmField
        val STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueue2::class.java, "_state")

        private const val HEAD_MASK = 0x3fffffffL
        private const val TAIL_MASK = 0xfffffffc0000000L
        private const val TAIL_SHIFT = 30
        private const val FROZEN_MASK = 0x1000000000000000L
        private const val CLOSED_MASK = 0x2000000000000000L
        private const val MAX_CAPACITY_MASK = 0x3fffffff

        /**
         * Result codes of offerLast. ADD_FROZEN also covers a full ring and an occupied slot.
         */
        private const val ADD_SUCCESS = 0
        private const val ADD_FROZEN = 1
        private const val ADD_CLOSED = 2
    }
}
