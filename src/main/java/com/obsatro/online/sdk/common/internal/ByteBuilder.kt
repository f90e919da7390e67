/*
 * Collects unsigned bytes in a growable byte array that starts with the given data and builds a
 * UByteArray holding only the filled part.
 */
package com.obsatro.online.sdk.common.internal

internal class ByteBuilder(bufferWithData: ByteArray) : PrimitiveArrayBuilder<UByteArray, UByte>() {
    var bytes: ByteArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun build(): UByteArray = UByteArray(bytes.copyOf(position))

    override fun ensureCapacity(requiredCapacity: Int) {
        if (bytes.size < requiredCapacity) {
            // Growth at least doubles, so asking for 11 on a 10-byte buffer gives 20.
            bytes = bytes.copyOf(requiredCapacity.coerceAtLeast(bytes.size * 2))
        }
    }
}
