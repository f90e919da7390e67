/*
 * Treats e63's a and b as an inclusive Long range. m tests membership, and a > b means the range
 * is empty; all empty ranges are equal and hash to -1.
 */
package com.obsatro.online.sdk.common.internal

class g63(start: Long, endInclusive: Long) : e63(start, endInclusive), fg0<Long> {
    override fun b(): Long = a

    override fun i(): Long = b

    fun m(value: Long): Boolean = a <= value && value <= b

    fun isEmpty(): Boolean = a > b

    override fun equals(other: Any?): Boolean =
        other is g63 && (isEmpty() && other.isEmpty() ||
                a == other.a && b == other.b)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (a xor (a ushr 32)) + (b xor (b ushr 32))).toInt()

    override fun toString(): String = "$a..$b"

    companion object {
        init {
            // An empty range (start greater than end)
            g63(1L, 0L)
        }
    }
}
