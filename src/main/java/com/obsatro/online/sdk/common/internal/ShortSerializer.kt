package com.obsatro.online.sdk.common.internal

/**
 * Encodes a Short directly as a primitive SHORT, with no conversion.
 */
object ShortSerializer : KSerializer<Short> {
    override val descriptor: SerialDescriptor =
        PrimitiveDescriptor("kotlin.Short", PrimitiveKind.SHORT)

    override fun serialize(encoder: Encoder, value: Short) {
        encoder.encodeShort(value)
    }

    override fun deserialize(decoder: Decoder): Short {
        return decoder.decodeShort()
    }
}
