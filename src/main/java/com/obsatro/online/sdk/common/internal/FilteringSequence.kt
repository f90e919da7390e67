/*
 * Lazily yields a TypedIterable's leading elements; each iterator() call builds a new iterator
 * that reads the source only when hasNext or next needs it.
 */
package com.obsatro.online.sdk.common.internal

/**
 * Yields the elements of [sequence] as long as [predicate] holds; iteration ends at the
 * first element that fails it.
 */
class FilteringSequence<T>(
    private val sequence: TypedIterable<T>,
    private val predicate: (T) -> Boolean
) : TypedIterable<T> {
    private inner class FilteringIterator : MutableIterator<T> {
        val iterator: Iterator<T> = sequence.iterator();

        var state = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        /**
         * Reads at most one element; a failing one or an exhausted source sets state 0, which
         * nothing resets.
         */
        private fun computeNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) computeNext()
            // e.g. source 1, 2, 5, 3 with it < 4 yields 1 and 2, then this throws.
            if (state == 0) throw NoSuchElementException()
            val result = nextItem
            // Reset so the next call fetches a new element.
            nextItem = null
            state = -1
            return result as T
        }

        override fun remove() {
            throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }

    override operator fun iterator(): MutableIterator<T> = FilteringIterator()
}
