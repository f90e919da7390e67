/*
 * Converts Date values to and from the server's UTC timestamp strings for kotlinx.serialization,
 * using one pattern both ways.
 */
package com.tallerio.api.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the server writes them: ISO-8601 in UTC, e.g. 2024-05-01T10:00:00.000Z.
 */
object DateSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.tallerio.api.model.DateSerializer", PrimitiveKind.STRING)

    /**
     * Builds a fresh formatter per call because SimpleDateFormat holds mutable state. UTC makes
     * the literal Z true.
     */
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(format().format(value))

    /**
     * Throws ParseException on non-matching text, such as a timestamp without milliseconds.
     */
    override fun deserialize(decoder: Decoder): Date = format().parse(decoder.decodeString())!!
}
