/*
 * A CollectionMarker that also returns a nested CollectionMarker by index, or null.
 */
package com.obsatro.online.sdk.common.internal

interface IndexedFlow<T> : CollectionMarker<T> {
    fun get(index: Int): CollectionMarker<T>?
}
