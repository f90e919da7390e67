/*
 * Serializes Short through the encoder's and decoder's short primitives, reusing the built-in
 * Short descriptor so formats see it as an ordinary primitive short.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

object ShortSerializer : KSerializer<Short> {
    override val descriptor: SerialDescriptor = Short.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Short) {
        encoder.encodeShort(value)
    }

    override fun deserialize(decoder: Decoder): Short {
        return decoder.decodeShort()
    }
}
