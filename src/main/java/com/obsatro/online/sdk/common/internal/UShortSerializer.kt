/*
 * Serializes UShort as an inline value over a signed Short. The bits are reinterpreted in both
 * directions, so 65535u is written as -1 and read back as 65535u. The suppression allows use of
 * the internal InlinePrimitiveDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.InternalSerializationApi

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

/**
 * Kotlinx serializer for kotlin's [UShort]
 */
@OptIn(InternalSerializationApi::class)
object UShortSerializer: KSerializer<UShort> {

    private val serializedDescriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UShort", Short.serializer())

    override val descriptor: SerialDescriptor
        get() = serializedDescriptor

    /**
     * encodeInline and decodeInline both receive the same descriptor instance that the descriptor
     * property returns.
     */
    override fun serialize(encoder: Encoder, value: UShort) = encoder.encodeInline(serializedDescriptor).encodeShort(value.toShort())

    override fun deserialize(decoder: Decoder) = decoder.decodeInline(serializedDescriptor).decodeShort().toUShort()

}
