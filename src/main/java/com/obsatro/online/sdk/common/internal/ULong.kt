/*
 * Stores an unsigned 64-bit number in a Long's bits. Comparison flips the sign bit so that signed
 * order matches unsigned order.
 */
package com.obsatro.online.sdk.common.internal

@JvmInline
public value class ULong @PublishedApi internal constructor(public val data: Long) : Comparable<ULong> {
    public override fun compareTo(other: ULong): Int = ulongCompare(this.data, other.data)

    public override fun toString(): String {
        val data = this.data
        return if (data >= 0) {
            data.toString(10)
        } else {
            // For data = -1 (2^64 - 1), halving and dividing gives quotient 1844674407370955160
            // with remainder 15. That corrects to 1844674407370955161 and digit 5, which prints
            // 18446744073709551615.
            val quotient = (data ushr 1) / 10L shl 1
            val rem = data - quotient * 10L
            val correctQuotient = if (rem >= 10L) quotient + 1 else quotient
            val correctRem = if (rem >= 10L) rem - 10L else rem
            correctQuotient.toString(10) + correctRem.toString(10)
        }
    }

}

internal fun ulongCompare(v1: Long, v2: Long): Int = (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)
