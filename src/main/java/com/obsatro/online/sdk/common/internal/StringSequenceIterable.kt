/*
 * Each iteration gets a fresh ElementNameIterator over the descriptor.
 */
package com.obsatro.online.sdk.common.internal

internal class StringSequenceIterable(private val items: ElementDescriptor) : Iterable<String> {
    override fun iterator(): Iterator<String> {
        return ElementNameIterator(items)
    }
}
