/*
 * Holds a growable float buffer in which the first size entries are the live items, read out as a
 * trimmed copy.
 */
package com.obsatro.online.sdk.common.internal

internal class FloatArrayBuilder(bufferWithData: FloatArray) : ItemsCursor<FloatArray>() {
    var buffer: FloatArray = bufferWithData
    var size: Int = bufferWithData.size

    init {
        setPosition(10)
    }

    override val items: FloatArray
        get() = buffer.copyOf(size)

    override val position: Int
        get() = size

    override fun setPosition(i: Int) {
        if (buffer.size < i) {
            // Grows to at least i. For example, with a buffer of 4 and i of 12, doubling gives 8,
            // which falls short, so the new size is 12.
            var newSize = buffer.size * 2
            if (i >= newSize) newSize = i
            buffer = buffer.copyOf(newSize)
        }
    }

}
