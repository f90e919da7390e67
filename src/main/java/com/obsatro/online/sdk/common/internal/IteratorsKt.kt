/*
 * Iterates an indexed source from index 0, rereading size() on each hasNext call.
 */
package com.obsatro.online.sdk.common.internal

fun <T> IndexedSource<T>.asIterator(): Iterator<T> {
    return object : Iterator<T> {
        private var index: Int = 0

        override fun hasNext(): Boolean {
            return index < size()
        }

        override fun next(): T {
            return get(index++)
        }
    }
}
