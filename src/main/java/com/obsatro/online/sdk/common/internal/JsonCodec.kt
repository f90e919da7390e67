/*
 * Holds a JSON configuration and a serializer registry and uses them to turn strings into values
 * and values into strings. Default is a shared instance with a fixed configuration and an empty
 * registry. Decoding parses the whole string and fails if anything other than the end token
 * follows the value. Encoding writes into a JsonStringWriter that is released even when encoding
 * throws.
 */
package com.obsatro.online.sdk.common.internal

abstract class JsonCodec public constructor(
    val config: JsonConfig,
    val serializersModule: SerializerRegistry
) {
    /**
     * Each instance creates its own parserState, so every caller using Default shares one.
     */
    internal val parserState: JsonParserState = JsonParserState()

    companion object Default : JsonCodec(
        JsonConfig(
            false,
            false,
            false,
            false,
            false,
            true,
            "    ",
            false,
            false,
            "type",
            false,
            true
        ), EmptySerializerRegistry
    )

    public fun <T : Any> decodeFromString(deserializer: ValueLoader<T>, string: String): T {
        val lexer = JsonStringReader(string)
        val result = JsonValueDecoder(this, 1, lexer, deserializer.descriptor, null).decodeValue(deserializer)
        // 10 is the lexer's end-of-input token
        if (lexer.peek() != 10) lexer.fail("Expected EOF after parsing, but had ${lexer.source[lexer.position - 1]} instead")
        return result
    }

    public fun <T> encodeToString(serializer: ValueSaver<T>, value: T): String {
        val result = JsonStringWriter()
        try {
            BundleUtils.encodeTo(this, result, serializer, value)
            return result.toString()
        } finally {
            result.release()
        }
    }
}
