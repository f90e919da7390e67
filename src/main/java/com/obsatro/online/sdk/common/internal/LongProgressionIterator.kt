/*
 * Yields the longs from first to last by step, one per nextLong, ending once last has been
 * returned.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Walks first..last by step; an empty progression yields nothing.
 */
internal class LongProgressionIterator(first: Long, last: Long, val step: Long) : LongIterator() {
    private val finalElement: Long = last
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private var next: Long = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // For example, 1..7 with step 3 yields 1, 4 and 7. Returning last clears hasNext, so last
        // must lie on the step grid from first.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
