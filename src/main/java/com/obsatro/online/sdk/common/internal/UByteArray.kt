/*
 * Read-only collection over a ByteArray that shows each signed byte as its unsigned value. The
 * array is held by reference, so later writes to it show through. Membership converts back to
 * Byte, so 255u matches a stored -1.
 */
package com.obsatro.online.sdk.common.internal

import java.util.NoSuchElementException

internal class UByteArray(
    val storage: ByteArray
) : Collection<UByte> {

    override val size: Int get() = storage.size

    override fun contains(element: UByte): Boolean {
        return element.toByte() in storage
    }

    override fun containsAll(elements: Collection<UByte>): Boolean {
        // Any element that is not a UByte makes this false, and an empty input gives true.
        return (elements as Collection<*>).all { it is UByte && it.toByte() in storage }
    }

    override fun equals(other: Any?): Boolean {
        return other is UByteArray && storage == other.storage
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): Iterator<UByte> {
        return UByteArrayIterator(storage)
    }

    override fun toString(): String {
        return "UByteArray(storage=${storage.contentToString()})"
    }

    class UByteArrayIterator(
        private val array: ByteArray
    ) : Iterator<UByte> {

        private var index = 0

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): UByte {
            // Past the end, next throws with the index as its message; otherwise toUByte turns a
            // stored -1 into 255.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUByte()
        }
    }
}
