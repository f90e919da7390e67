/*
 * Wraps another serializer so its values may also be null. Encoding writes a not-null mark before
 * each present value, or an encoded null otherwise. Decoding reads that mark first to choose
 * between the two. Equality and hashing follow the wrapped serializer.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable

/**
 * Delegate class for any [KSerializer] that implements the possibility of null values.
 */
@OptIn(ExperimentalSerializationApi::class)
class NullableSerializer<T>(
    private val serializer: KSerializer<T>
) : KSerializer<T?> {

    /**
     * Uses the wrapped descriptor with the nullable flag set, so formats know null may appear.
     */
    override val descriptor: SerialDescriptor = serializer.descriptor.nullable

    override fun serialize(encoder: Encoder, value: T?) {
        if (value == null) {
            encoder.encodeNull()
        } else {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        }
    }

    override fun deserialize(decoder: Decoder): T? {
        return if (decoder.decodeNotNullMark()) {
            decoder.decodeSerializableValue(serializer)
        } else {
            decoder.decodeNull()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclasses never compare equal.
        if (other == null || this::class != other::class) return false

        other as NullableSerializer<*>

        return serializer == other.serializer
    }

    override fun hashCode(): Int {
        return serializer.hashCode()
    }
}
