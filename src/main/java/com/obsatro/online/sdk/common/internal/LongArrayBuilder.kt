/*
 * Keeps a LongArray plus a fill count, grows the array on demand and returns a copy trimmed to
 * that count from build; construction already grows it to at least 10 slots.
 */
package com.obsatro.online.sdk.common.internal

import java.util.Arrays

internal class LongArrayBuilder(bufferWithData: LongArray) : ArrayBuilderHelper() {
    private var elements: LongArray = bufferWithData
    var size: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun build(): Any {
        return Arrays.copyOf(elements, size)
    }

    override fun ensureCapacity(minCapacity: Int) {
        val current = elements
        if (current.size < minCapacity) {
            // Growth at least doubles: a 3-slot array asked for 10 becomes max(6, 10) = 10 slots,
            // and a 12-slot array asked for 13 becomes 24.
            val newSize = maxOf<Int>(current.size * 2, minCapacity)
            elements = Arrays.copyOf(current, newSize)
        }
    }

    override fun getPosition(): Int {
        return size
    }
}
