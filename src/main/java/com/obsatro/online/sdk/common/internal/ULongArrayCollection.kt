/*
 * Presents a LongArray as a read-only collection of ULong, keeping the array it is given and
 * converting each element by its bit pattern. Size, membership and iteration all work on storage
 * directly.
 */
package com.obsatro.online.sdk.common.internal

import kotlin.ULong

internal class ULongArrayCollection(val storage: LongArray) : Collection<ULong> {
    override val size: Int
        get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun iterator(): Iterator<ULong> = ULongArrayIterator(storage)

    override fun contains(element: ULong): Boolean {
        return storage.contains(element.toLong())
    }

    override fun containsAll(elements: Collection<ULong>): Boolean =
        (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }

    // Storage arrays are compared by reference.
    override fun equals(other: Any?): Boolean = other is ULongArrayCollection && storage == other.storage

    override fun hashCode(): Int = storage.contentHashCode()

    override fun toString(): String = "ULongArray(storage=${storage.contentToString()})"

    class ULongArrayIterator(private val array: LongArray) : Iterator<ULong> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): ULong {
            // Reading past the end throws with the failing index as the message: a two-element
            // array throws NoSuchElementException("2") on the third call.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toULong()
        }
    }
}
