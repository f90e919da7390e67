package com.obsatro.online.sdk.common.internal

class DoubleArrayList(bufferWithData: DoubleArray) : ItemsCursor<DoubleArray>() {
    var buffer: DoubleArray = bufferWithData
    var size: Int = bufferWithData.size

    init {
        // Ensures room for at least 10 items without changing size.
        setPosition(10)
    }

    override val items: DoubleArray get() = buffer.copyOf(size)

    // Grows the buffer so that it holds at least the given number of items.
    override fun setPosition(position: Int) {
        if (buffer.size >= position) return
        // Doubles the buffer unless more is asked for: from 10, a request for 15 gives 20 and a
        // request for 25 gives 25.
        buffer = buffer.copyOf(if (position < 2 * buffer.size) 2 * buffer.size else position)
    }

    override val position: Int get() = size
}
