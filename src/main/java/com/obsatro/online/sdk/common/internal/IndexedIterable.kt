package com.obsatro.online.sdk.common.internal

/**
 * Iterable whose iterator wraps a freshly created iterator so that each value comes with its index.
 */
class IndexedIterable<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    /**
     * The factory is called on every iterator() call, so the iterable can be walked more than
     * once.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = IndexedItemIterator(iteratorFactory())
}
