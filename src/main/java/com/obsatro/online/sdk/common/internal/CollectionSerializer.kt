/*
 * Base for serializers of collections whose elements all use elementSerializer. It relies on
 * collectionSize, collectionIterator, descriptor and insertElement to turn a collection into
 * indexed elements and back.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.KSerializer

internal sealed class CollectionSerializer<Element, Collection, Builder>(
    val elementSerializer: KSerializer<Element>,
) : CollectionSerializer2<Element, Collection, Builder>() {

    override fun serialize(encoder: Producer, value: Collection) {
        val size = collectionSize(value)
        val descriptor = descriptor
        val composite = encoder.beginCollection(descriptor)
        val iterator = collectionIterator(value)
        // Writes exactly collectionSize elements with indexes 0 until size, so the iterator must
        // yield at least that many; an empty collection writes only the start and end of the
        // structure.
        for (index in 0 until size) {
            composite.insertElement(
                this.descriptor,
                index,
                elementSerializer,
                iterator.next(),
            )
        }
        composite.endStructure(descriptor)
    }

    override fun readElement(
        decoder: ElementDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean,
    ) {
        // Each element is decoded with no previous value and added to the builder at its index.
        insertElement(
            builder = builder,
            index = index,
            element = decoder.readSerializableElement(
                descriptor,
                index,
                elementSerializer,
                null,
            ),
        )
    }

    abstract override val descriptor: ElementDescriptor

    abstract fun insertElement(builder: Builder, index: Int, element: Element)
}
