/*
 * Serializes and deserializes a kotlinx JSON element tree. Decoding asks the JSON decoder for the
 * whole element in one call. Encoding first checks that the encoder is a JSON encoder, then
 * dispatches on the runtime subtype to the primitive, object or array serializer. The descriptor
 * declares a sealed polymorphic shape over the element kinds.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object JsonElementSerializer : KSerializer<JsonElement> {
    /**
     * Each element descriptor is wrapped in defer, so its supplier is read only when that
     * descriptor is first inspected, not while this object initializes.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonElement", PolymorphicKind.SEALED) {
        element("JsonPrimitive", defer { JsonPrimitiveSupplier })
        element("JsonNull", defer { JsonNullSupplier })
        element("JsonLiteral", defer { JsonLiteralSupplier })
        element("JsonObject", defer { ObjectInstanceSupplier })
        element("JsonArray", defer { JsonArraySupplier })
    }

    override fun deserialize(decoder: Decoder): JsonElement = decoder.asJsonDecoder().decodeJsonElement()

    override fun serialize(encoder: Encoder, value: JsonElement) {
        encoder.verifyJsonEncoder()
        // JsonNull is a JsonPrimitive subtype, so it takes the primitive branch; the three
        // branches cover the sealed hierarchy.
        when (value) {
            is JsonPrimitive -> encoder.encodeSerializableValue(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.encodeSerializableValue(JsonObjectSerializer, value)
            is JsonArray -> encoder.encodeSerializableValue(JsonArraySerializer, value)
        }
    }
}
