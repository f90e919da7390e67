/*
 * Reads and writes IntArrayValue contents one int element at a time through an
 * IntArrayValueBuilder.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object IntArraySerializer3 : PrimitiveArraySerializer(IntElementSerializer.INSTANCE) {
	override fun collectionSize(collection: Any): Int = (collection as IntArrayValue).storage.size

	override fun readElement(
		decoder: Decoder,
		index: Int,
		builder: Any,
		checkIndex: Boolean,
	) {
		val arrayBuilder = builder as IntArrayValueBuilder
		val x = decoder.readInlineElement(descriptor, index).decodeInt()
		// Capacity is ensured before writing at position, which then advances by one for each
		// decoded element.
		ArrayBuilderHelper.ensureCapacity(arrayBuilder, 0, 1, null)
		arrayBuilder.buffer[arrayBuilder.position] = x
		arrayBuilder.position += 1
	}

	override fun toBuilder(value: Any): Any = IntArrayValueBuilder((value as IntArrayValue).storage)

	override fun empty(): Any = IntArrayValue(IntArray(0))

	override fun writeContent(
		encoder: Encoder,
		value: Any,
		size: Int,
	) {
		val storage = (value as IntArrayValue).storage
		// Only the first size elements are written; size comes from the caller and need not equal
		// the storage length.
		for (i1 in 0 until size) {
			encoder.getElement(descriptor, i1).encodeInt(storage[i1])
		}
	}
}
