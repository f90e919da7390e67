/*
 * Serializes ShortArray values one element at a time, with ShortSerializer2.instance as the
 * element serializer, and decodes by appending into a ShortArrayBuilder.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object ShortArraySerializer2 : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(ShortSerializer2.instance) {
    override fun ShortArray.collectionSize(): Int = size

    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder(this)

    override fun append(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        val element = decoder.decodeShortElement(descriptor, index)
        // Capacity is ensured before each write, and position then advances by one per decoded
        // element.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    override fun empty(): ShortArray = ShortArray(0)

    override fun CompositeEncoder.writeContent(content: ShortArray, size: Int) {
        // Only the first size entries are encoded, each at its own index.
        for (i in 0 until size) encodeShortElement(descriptor, i, content[i])
    }
}
