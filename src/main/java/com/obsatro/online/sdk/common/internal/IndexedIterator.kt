/*
 * Wraps either an iterator or an array behind one Iterator, and the constructor fixes the mode. In
 * iterator mode, index counts the elements handed out so far. In array mode, index is the next
 * array position, and elements come out unwrapped.
 */
package com.obsatro.online.sdk.common.internal

import java.util.NoSuchElementException

/**
 * Mode 0 walks an iterator and pairs each element with its index;
 * mode 1 walks the elements of an array.
 */
class IndexedIterator : Iterator<Any?> {

    var index = 0
    val mode: Int
    val source: Any

    constructor(iterator: Iterator<*>) {
        mode = 0
        source = iterator
    }

    constructor(array: Array<*>) {
        mode = 1
        source = array
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> (source as Iterator<*>).hasNext()
            else -> index < (source as Array<*>).size
        }
    }

    override fun next(): Any? {
        return when (mode) {
            0 -> {
                val i = index
                index = i + 1
                // The counter has wrapped past Int.MAX_VALUE to a negative value. index has
                // already advanced by this point, so the check looks at the old value i.
                if (i < 0) {
                    throw ArithmeticException("Index overflow has happened.")
                }
                IndexedValue(i, (source as Iterator<*>).next())
            }
            else -> try {
                (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // The post-increment has already run, so step index back to the array size. This
                // keeps hasNext false, and any later next call fails the same way.
                index--
                throw NoSuchElementException(e.message)
            }
        }
    }
}
