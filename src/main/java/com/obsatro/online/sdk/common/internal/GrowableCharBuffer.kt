/*
 * Cursor over a char array whose position is its logical size and whose storage only grows.
 */
package com.obsatro.online.sdk.common.internal

internal class GrowableCharBuffer(
    bufferWithData: CharArray
) : ItemsCursor<CharArray>() {

    private var data: CharArray = bufferWithData

    private var size: Int = bufferWithData.size

    init {
        setPosition(INITIAL_SIZE)
    }

    override val items: CharArray
        get() = data.copyOf(size)

    override val position: Int
        get() = size

    override fun setPosition(position: Int) {
        val currentSize = data.size
        if (currentSize < position) {
            // Doubling wins if it covers the request: 6 chars asking for 10 give 12, while 4 chars
            // give 10.
            val newSize = if (position < currentSize * 2) currentSize * 2 else position
            data = data.copyOf(newSize)
        }
    }

    companion object {
        private const val INITIAL_SIZE = 10
    }
}
