package com.obsatro.online.sdk.common.internal

/**
 * Walks the element names of a descriptor, from index 0 up to its element count.
 */
internal class ElementNameIterator(private val descriptor: ElementDescriptor) : Iterator<String> {
    private var index = 0

    override fun hasNext(): Boolean = index < descriptor.elementsCount

    override fun next(): String = descriptor.getElementName(index++)
}
