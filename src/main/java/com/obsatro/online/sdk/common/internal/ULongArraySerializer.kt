/*
 * Serializes ULongArray values by writing each element as a signed Long and reading Longs back
 * through toULong, which keeps the 64-bit pattern, so ULong.MAX_VALUE travels as -1. Decoding
 * appends into a growable builder, and encoding writes only the first size elements.
 */
package com.obsatro.online.sdk.common.internal

internal object ULongArraySerializer : PrimitiveArraySerializer<ULong, ULongArray, ULongArrayBuilder>(ULongSerializer) {
    override fun collectionSize(value: ULongArray): Int {
        return value.size
    }

    override fun readElement(decoder: ElementDecoder, index: Int, builder: ULongArrayBuilder, checkIndex: Boolean) {
        val element = decoder.decodeInlineElement(descriptor, index).decodeLong().toULong()
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    override fun toBuilder(value: ULongArray): ULongArrayBuilder {
        return ULongArrayBuilder(value)
    }

    override fun serializeContent(encoder: ValueSerializer, value: ULongArray, size: Int) {
        val content = value.asLongArray()
        for (i in 0 until size)
            (encoder.getElement(descriptor, i)).encodeLong(content[i])
    }

    override fun empty(): ULongArray = ULongArray(0)
}
