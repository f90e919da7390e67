/*
 * Holds an inclusive range of Int values with step 1, building on IntProgression for first and
 * last.
 */
package com.obsatro.online.sdk.common.internal

/**
 * A range of values of type `Int`.
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
    ClosedRange<Int> {
    public override val start: Int get() = first
    public override val endInclusive: Int get() = last

    override fun isEmpty(): Boolean = start > endInclusive

    override fun contains(value: Int): Boolean = start <= value && value <= endInclusive

    /**
     * All empty ranges are equal whatever their bounds, so EMPTY (1, 0) equals IntRange(5, 2);
     * hashCode agrees by returning -1 for every empty range.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start + endInclusive


    override fun toString(): String = "$start..$endInclusive"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
