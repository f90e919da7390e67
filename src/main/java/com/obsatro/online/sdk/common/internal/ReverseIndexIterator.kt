/*
 * Iterates the source's element descriptors in ascending index order, counting remaining down from
 * the elementsCount read at construction.
 */
package com.obsatro.online.sdk.common.internal

internal class ReverseIndexIterator(private val source: ElementDescriptor) : Iterator<ElementDescriptor> {
        private var remaining: Int = source.elementsCount

        override fun hasNext(): Boolean = remaining > 0

        override fun next(): ElementDescriptor {
            // With three elements this yields indices 0, 1, then 2.
            val result = source.getElementDescriptor(source.elementsCount - remaining)
            remaining--  // Advance towards the last element
            return result
        }
    }
