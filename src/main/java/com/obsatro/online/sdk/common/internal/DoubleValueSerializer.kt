package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Encoder

object DoubleValueSerializer : ValueSerializer {
    override val descriptor: ElementDescriptor =
        PrimitiveDescriptor("kotlin.Double", ViewState.ViewStateD)

    override fun deserialize(decoder: ValueDecoder): Double {
        return decoder.decodeDouble()
    }

    override fun serialize(
        encoder: Encoder,
        value: Any?
    ) {
        // A null or non-Number value fails this cast.
        val value2: Double = (value as Number).toDouble()
        encoder.encodeDouble(value2)
    }
}
