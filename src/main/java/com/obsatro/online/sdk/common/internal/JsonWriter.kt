package com.obsatro.online.sdk.common.internal

/**
 * Receives JSON text piece by piece: single chars, raw text, quoted and escaped strings, and numbers.
 */
interface JsonWriter {
    fun append(char: Char)

    fun appendRaw(value: String)

    fun appendQuoted(value: String)

    fun appendLong(value: Long)
}
