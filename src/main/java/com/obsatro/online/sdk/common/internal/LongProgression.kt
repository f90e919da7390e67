package com.obsatro.online.sdk.common.internal

open class LongProgression(
    start: Long,
    endInclusive: Long
) : Iterable<Long> {
    val first: Long = start

    // Last element reachable from the start with a step of one
    val last: Long = if (start < endInclusive) {
        // Any Long mod 1 is 0, so this always yields endInclusive. For example, 3..7 gives a last
        // of 7.
        endInclusive - (endInclusive.mod(1L) - start.mod(1L)).mod(1L)
    } else {
        endInclusive
    }

    val step: Long = 1L

    final override fun iterator(): Iterator<Long> {
        return LongProgressionIterator(this.first, this.last, this.step)
    }
}
