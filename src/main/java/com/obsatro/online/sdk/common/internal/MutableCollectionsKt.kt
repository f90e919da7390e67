package com.obsatro.online.sdk.common.internal

import java.util.NoSuchElementException
import java.util.RandomAccess

/**
 * Returns a reversed position index for [index].
 */
fun List<*>.reverseIndex(index: Int): Int {
    // This also throws for every index when the list is empty.
    if(index !in indices) {
        throw IndexOutOfBoundsException("Element index $index must be in range [$indices].")
    }

    // For example, with size 5, index 1 maps to 3 and index 4 maps to 0.
    return lastIndex - index
}

internal fun <T> MutableCollection<in T>.addAllTo(elements: Iterable<T>): Boolean {
    // Collections are added in bulk. Other iterables are added one element at a time, returning
    // true if any add changed this collection.
    if (elements is Collection) return this.addAll(elements)
    var result: Boolean = false
    for (element in elements) if (this.add(element)) result = true
    return result
}

/**
 * Removes, through its iterator, every element of [iterable] that matches [predicate].
 *
 * @return `true` if any elements were removed.
 */
internal inline fun <T> removeAllMatching(iterable: MutableIterable<T>, predicate: (T) -> Boolean): Boolean {
    var result = false
    val iterator = iterable.iterator()
    while (iterator.hasNext()) {
        if (predicate(iterator.next())) {
            iterator.remove()
            result = true
        }
    }
    return result
}

/**
 * Removes all elements from this [MutableList] that match the given [predicate].
 *
 * @return `true` if any elements were removed.
 */
internal inline fun <T> removeWhere(list: MutableList<T>, predicate: (T) -> Boolean): Boolean {
    // Lists without fast indexed access are filtered through their iterator.
    return if (list !is RandomAccess) {
        removeAllMatching(list, predicate)
    } else {
        // Kept elements are moved forward in order. For example, removing evens from [1,2,3,4]
        // writes 1 and 3 at 0 and 1, then trims the tail.
        var writeIndex: Int = 0
        for (readIndex in 0..list.lastIndex) {
            val element = list[readIndex]
            if (!predicate(element)) {
                if (writeIndex != readIndex)
                    list[writeIndex] = element
                writeIndex++
            }
        }
        if (writeIndex < list.size) {
            // Removal starts from the end, so no removeAt call has to shift later elements.
            for (removeIndex in list.lastIndex downTo writeIndex)
                list.removeAt(removeIndex)
            true
        } else {
            false
        }
    }
}

/**
 * Removes the last element from a mutable list and returns that element.
 *
 * @throws NoSuchElementException if this list is empty.
 */
internal fun <T> MutableList<T>.removeLast(): T {
    if (this.isEmpty()) throw NoSuchElementException("List is empty.")
    return this.removeAt(lastIndex)
}
