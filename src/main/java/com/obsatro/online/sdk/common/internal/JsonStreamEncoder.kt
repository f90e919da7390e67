/*
 * Writes JSON text through a WriterBase composer, with one encoder per write mode. beginStructure
 * picks the mode for a descriptor, writes its opening character, and returns this encoder, a
 * cached child from childEncoders, or a new one over the same composer. encodeElement writes the
 * separators and property names each mode needs before a value. The primitive encoders then write
 * raw literals or, while stringMode is on, quoted strings. For polymorphic values,
 * encodeSerializableValue stores the class discriminator in pendingKey, and the next
 * beginStructure writes it as the object's first property.
 */
package com.obsatro.online.sdk.common.internal

class JsonStreamEncoder(
    val composer: WriterBase,
    override val json: JsonCodec,
    val mode: Int,
    val childEncoders: Array<JsonEncoder?>?
) : Chronology(), JsonEncoder {
    override val serializersModule: Chronology = json.serializersModule
    val configuration = json.configuration

    /**
     * When true, numbers, booleans and floating values are written as quoted strings;
     * encodeElement turns it on for map keys and polymorphic type names and off before their
     * values.
     */
    var stringMode = false
    /**
     * Discriminator key waiting to be written; encodeSerializableValue sets it, and the next
     * beginStructure writes and clears it.
     */
    var pendingKey: String? = null

    init {
        // modes start at 1, the cache is indexed from 0
        if (childEncoders != null) {
            // Registers this encoder in the slot for its mode, so later lookups in childEncoders
            // can hand it back.
            if (childEncoders[mode - 1] != null || childEncoders[mode - 1] != this) {
                childEncoders[mode - 1] = this
            }
        }
    }

    /**
     * Descriptors that use unquoted literals get an encoder over an UnquotedLiteralWriter on the
     * same writer, keeping the current stringMode; it shares this mode but has no child cache. All
     * other inline values are written by this encoder as is.
     */
    override fun encodeInline(descriptor: ElementDescriptor): Producer =
        if (InlineDescriptors.usesUnquotedLiterals(descriptor)) {
            JsonStreamEncoder(
                if (composer !is UnquotedLiteralWriter) UnquotedLiteralWriter(composer.writer, stringMode) else composer,
                json,
                mode,
                null
            )
        } else {
            this
        }

    override fun shouldEncodeElementDefault(descriptor: ElementDescriptor): Boolean = configuration.encodeDefaults

    override fun beginStructure(descriptor: ElementDescriptor): StructureEncoder {
        val mode = JsonModes.switchMode(json, descriptor)
        val beginTc = WriteModeTokens.beginChar(mode)
        // The zero char means the mode has no opening token, so neither text nor indentation is
        // added.
        if (beginTc != (0).toChar()) {
            composer.writeChar(beginTc)
            composer.indent()
        }

        val pendingKey = pendingKey
        // A stored discriminator becomes the first property. For key type and serial name Circle,
        // the output after the opening brace is the quoted type, a colon, whatever
        // composer.space() writes, then the quoted Circle. Clearing it stops nested structures
        // from writing it again.
        if (pendingKey != null) {
            composer.nextItem()
            encodeString(pendingKey)
            composer.writeChar(':')
            composer.space()
            encodeString(descriptor.serialName)
            this.pendingKey = null
        }

        // Nested structures in the same mode keep this encoder; otherwise the cached encoder for
        // the new mode is reused, or a new one is made over the same composer and cache.
        if (this.mode == mode) {
            return this
        }
        val encoder = childEncoders?.get(EnumUtils.ordinal(mode))
        return encoder ?: JsonStreamEncoder(composer, json, mode, childEncoders)
    }

    override fun endStructure(descriptor: ElementDescriptor) {
        // The closing character comes from this encoder's own mode, so the call belongs on the
        // encoder that beginStructure returned.
        val endTc = WriteModeTokens.endChar(mode)
        if (endTc != (0).toChar()) {
            composer.unIndent()
            composer.nextItem()
            composer.writeChar(endTc)
        }
    }

    override fun encodeElement(descriptor: ElementDescriptor, index: Int) {
        when (EnumUtils.ordinal(mode)) {
            // list
            1 -> {
                if (!composer.first) {
                    composer.writeChar(',')
                }
                composer.nextItem()
            }
            // map
            2 -> {
                // encoding keys for a map
                if (!composer.first) {
                    // After the first entry, even indexes are keys and odd indexes are values. For
                    // a map {1: 2, 3: 4}, index 2 writes a comma and turns stringMode on, so 3 is
                    // written as a quoted key; index 3 writes a colon and turns it off, so 4 stays
                    // a number.
                    if (index % 2 == 0) {
                        composer.writeChar(',')
                        composer.nextItem()
                        stringMode = true // next are keys, "enforce" them to be strings
                    } else {
                        composer.writeChar(':')
                        composer.space()
                        stringMode = false // followed by values which could be of any type
                    }
                } else { // first element
                    stringMode = true // always keys
                    composer.nextItem()
                }

            }
            // polymorphic type and value pair
            3 -> {
                // Index 0 is the type name, written as a string; index 1 is the value, preceded by
                // a comma with stringMode off.
                if (index == 0) {
                    stringMode = true
                }
                // encode ',' before entry, except the first one
                if (index == 1) {
                    composer.writeChar(',')
                    composer.space()
                    stringMode = false
                }
            }
            else -> {
                // Plain objects: each property gets a comma unless it is first, then its quoted
                // name from the descriptor and a colon.
                if (!composer.first) {
                    composer.writeChar(',')
                }
                composer.nextItem()
                encodeString(descriptor.getElementName(index))
                composer.writeChar(':')
                composer.space()
            }
        }
    }

    override fun encodeNull() {
        composer.writeRaw("null")
    }

    override fun encodeString(value: String) {
        composer.writeString(value)
    }

    override fun encodeEnum(enumDescriptor: ElementDescriptor, index: Int) {
        encodeString(enumDescriptor.getElementName(index))
    }

    override fun <T> encodeNullableSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        serializer: ValueSerializer<T>,
        value: T?
    ) {
        // With explicitNulls off, a null element stops here and never reaches the superclass
        // encoder.
        if (value != null || configuration.explicitNulls) {
            super.encodeNullableSerializableElement(descriptor, index, serializer, value)
        }
    }

    override fun encodeFloat(value: kotlin.Float) {
        // The value is written before the check, so a rejected infinite or NaN value is already in
        // the writer when the exception captures composer.writer.toString().
        if (stringMode) encodeString(value.toString()) else composer.writer.write(value.toString())
        if (!configuration.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN())) {
            throw ResultKt.InvalidFloatingPointEncoded(value, composer.writer.toString())
        }
    }

    override fun encodeDouble(value: Double) {
        if (stringMode) encodeString(value.toString()) else composer.writer.write(value.toString())
        if (!configuration.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN())) {
            throw ResultKt.InvalidFloatingPointEncoded(value, composer.writer.toString())
        }
    }

    override fun encodeBoolean(value: kotlin.Boolean) {
        if (stringMode) {
            encodeString(value.toString())
        } else {
            composer.writer.write(value.toString())
        }
    }

    override fun encodeChar(value: kotlin.Char) {
        // Chars are always quoted, whatever stringMode says.
        encodeString(value.toString())
    }

    override fun encodeByte(value: kotlin.Byte) {
        if (stringMode) {
            encodeString(value.toString())
        } else {
            composer.writeByte(value)
        }
    }

    override fun encodeShort(value: kotlin.Short) {
        if (stringMode) {
            encodeString(value.toString())
        } else {
            composer.writeShort(value)
        }
    }

    override fun encodeLong(value: kotlin.Long) {
        if (stringMode) {
            encodeString(value.toString())
        } else {
            composer.writeLong(value)
        }
    }

    override fun encodeInt(value: kotlin.Int) {
        if (stringMode) {
            encodeString(value.toString())
        } else {
            composer.writeInt(value)
        }
    }

    override fun <T> encodeSerializableValue(
        serializer: ValueSerializer<T>,
        value: T
    ) {
        // With array polymorphism on, or for non-polymorphic serializers, the value goes straight
        // to the given serializer with no discriminator.
        if (serializer is PolymorphicSerializer<*> && !json.configuration.useArrayPolymorphism) {
            val discriminator = DiscriminatorLookup.discriminatorFor(serializer.descriptor, json)
            val actualSerializer = SerializerLookup.findPolymorphicSerializer(serializer, this, value as Any)
            val kind = actualSerializer.descriptor.kind
            // Enum, primitive and polymorphic actual serializers are refused with
            // IllegalStateException because only beginStructure writes the pending discriminator.
            check(kind !is DescriptorKind.EnumKind) {
                "Enums cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead"
            }
            check(kind !is PrimitiveDescriptorKind) {
                "Primitives cannot be serialized polymorphically with 'type' parameter. You can use 'JsonBuilder.useArrayPolymorphism' instead"
            }
            check(kind !is PolymorphicDescriptorKind) {
                "Actual serializer for polymorphic cannot be polymorphic itself"
            }
            pendingKey = discriminator
            actualSerializer.serialize(this, value)
        } else {
            serializer.serialize(this, value)
        }
    }
}
