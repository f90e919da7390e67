/*
 * Serializes DoubleArray through the generic PrimitiveArraySerializer: decoding appends each
 * element to a growable DoubleArrayList builder, and encoding writes the first size doubles by
 * index.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.CompositeDecoder

public object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayList>(DoubleSerializer) {
    override fun DoubleArray.collectionSize(): Int = size
    override fun DoubleArray.toBuilder(): DoubleArrayList = DoubleArrayList(this)
    override fun empty(): DoubleArray = DoubleArray(0)

    override fun CompositeDecoder.readElement(index: Int, builder: DoubleArrayList, checkIndex: Boolean) {
        val value = decodeDoubleElement(descriptor, index)
        builder.ensureCapacity()
        // ensureCapacity grows the buffer before the write, then size is incremented so the next
        // element lands after this one.
        builder.buffer[builder.size++] = value
    }

    override fun writeContent(encoder: ValueSerializer, content: DoubleArray, size: Int) {
        for (i in 0 until size)
            encoder.writeDouble(descriptor, i, content[i])
    }
}
