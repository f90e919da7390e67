/*
 * Base writer that forwards values to a JsonWriter, widening Byte, Short and Int to Long;
 * subclasses can override the open hooks.
 */
package com.obsatro.online.sdk.common.internal

open class WriterBase(val writer: JsonWriter) {
    /**
     * Set by setFirst and cleared by clearFirst; nothing in this class reads it.
     */
    var first: Boolean = true

    open fun clearFirst() {
        first = false
    }

    open fun writeByte(b: Byte) {
        writer.appendLong(b.toLong())
    }

    fun writeChar(c: Char) {
        writer.append(c)
    }

    open fun writeInt(i: Int) {
        writer.appendLong(i.toLong())

    }

    open fun writeLong(l: Long) {
        writer.appendLong(l)
    }

    fun writeString(v: String) {
        writer.appendQuoted(v)
    }

    open fun writeShort(s: Short) {
        writer.appendLong(s.toLong())
    }

    fun writeRaw(value: String) {
        writer.appendRaw(value)
    }

    /**
     * Empty hook; the base writer emits nothing for blocks.
     */
    open fun beginBlock() {

    }

    open fun endBlock() {

    }

    open fun setFirst() {
        first = true
    }
}
