/*
 * Encodes a LongArray as its elements in order and decodes elements into a LongArrayBuilder,
 * supplying the LongArray hooks of PrimitiveArraySerializer.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Serializer for [LongArray] that reads and writes the elements one by one.
 */
internal object LongArraySerializer : PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(LongSerializer) {
    override fun LongArray.collectionSize(): Int = size
    override fun LongArray.toBuilder(): LongArrayBuilder = LongArrayBuilder(this)
    override fun empty(): LongArray = LongArray(0)
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        val value = decoder.decodeLongElement(descriptor, index)
        // ensureCapacity runs before each store; position then advances so the next element goes
        // after this one.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }
    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        // Only the first size elements are written, each under its own index.
        for (i in 0 until size) encoder.encodeLongElement(descriptor, i, content[i])
    }
}
