/*
 * Lazily yields the source items whose predicate result equals expectedMatch: true keeps matches
 * and false keeps non-matches. Each iterator reads ahead by at most one item. hasNext and next
 * both fill the lookahead on demand, so hasNext can be called any number of times without skipping
 * items.
 */
package com.obsatro.online.sdk.common.internal

import java.util.NoSuchElementException

internal class FilteredSequence<T : Any>(private val source: TypedIterable<T>, private val expectedMatch: Boolean, private val predicate: (T) -> Boolean) : TypedIterable<T> {

    override fun iterator(): Iterator<T> = FilteredIterator()

    inner class FilteredIterator : Iterator<T> {
        private val sourceIterator = source.iterator()

        // -1: next item not computed yet, 0: source exhausted, 1: next item ready
        private var state = -1
        private var nextItem: T? = null

        private fun computeNext() {
            while (sourceIterator.hasNext()) {
                val item = sourceIterator.next()
                // With expectedMatch false and predicate "isEven", the source 1, 2, 3 yields 1 and
                // 3.
                if (predicate(item) == expectedMatch) {
                    nextItem = item
                    state = 1
                    return
                }
            }

            // Once state is 0 it stays 0, so later calls return false or throw without touching
            // the source again.
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) {
                computeNext()
            }
            return state == 1
        }

        override fun next(): T {
            if (state == -1) {
                computeNext()
            }

            if (state == 0) {
                throw NoSuchElementException()
            }

            val result = nextItem
            // Clearing the item releases the reference, and resetting state to -1 makes the next
            // call pull a fresh item.
            nextItem = null
            state = -1

            return result as T
        }
    }
}
