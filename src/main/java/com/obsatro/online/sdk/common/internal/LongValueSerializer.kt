/*
 * Serializer for Long values that writes and reads each one as a single primitive long through the
 * encoder and decoder.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Encoder

object LongValueSerializer : ValueSerializer<Long> {
    override val descriptor: TypeDescriptor = PrimitiveTypeDescriptor("kotlin.Long", PrimitiveType.LongType)

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)

    override fun deserialize(decoder: ValueDecoder): Long = decoder.decodeLong()
}
