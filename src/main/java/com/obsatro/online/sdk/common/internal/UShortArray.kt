/*
 * Read-only collection over a ShortArray that shows each signed short as its unsigned value. The
 * array is held by reference, so later writes to it show through. Membership converts back to
 * Short, so 65535u matches a stored -1.
 */
package com.obsatro.online.sdk.common.internal

import java.util.NoSuchElementException

internal class UShortArray(
    val storage: ShortArray
) : Collection<UShort> {

    override val size: Int get() = storage.size

    override fun contains(element: UShort): Boolean {
        return element.toShort() in storage
    }

    override fun containsAll(elements: Collection<UShort>): Boolean {
        // Any element that is not a UShort makes this false, and an empty input gives true.
        return (elements as Collection<*>).all { it is UShort && it.toShort() in storage }
    }

    override fun equals(other: Any?): Boolean {
        return other is UShortArray && storage == other.storage
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): Iterator<UShort> {
        return UShortArrayIterator(storage)
    }

    override fun toString(): String {
        return "UShortArray(storage=${storage.contentToString()})"
    }

    class UShortArrayIterator(
        private val array: ShortArray
    ) : Iterator<UShort> {

        private var index = 0

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): UShort {
            // Past the end, next throws with the index as its message; otherwise toUShort turns a
            // stored -1 into 65535.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUShort()
        }
    }
}
