/*
 * One shared iterator that yields nothing: hasNext is false and next always throws.
 */
package com.obsatro.online.sdk.common.internal

/**
 * An iterator over nothing.
 */
internal object NoElementsIterator : Iterator<Nothing> {
    override fun hasNext(): Boolean = false

    override fun next(): Nothing = throw NoSuchElementException()
}
