/*
 * Declares the reads a structured-value decoder offers: typed reads of one element at a time, each
 * addressed by a descriptor and an element index, plus nested reads through a ValueLoader. It also
 * declares an element count, a prepareRead step and an endStructure call.
 */
package com.obsatro.online.sdk.common.internal

public interface ElementDecoder {
    public val serializersModule: Chronology

    public fun endStructure(descriptor: ElementDescriptor)

    /**
     * This is the nullable form of readSerializableElement: the loader's type is T? and the result
     * may be null.
     */
    public fun <T : Any> readNullableSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        deserializer: ValueLoader<T?>,
        previousValue: T?
    ): T?

    public fun readBooleanElement(descriptor: ElementDescriptor, index: Int): Boolean
    public fun readByteElement(descriptor: ElementDescriptor, index: Int): Byte
    public fun readShortElement(descriptor: ElementDescriptor, index: Int): Short
    public fun readIntElement(descriptor: ElementDescriptor, index: Int): Int
    public fun readLongElement(descriptor: ElementDescriptor, index: Int): Long
    public fun readFloatElement(descriptor: ElementDescriptor, index: Int): Float
    public fun readDoubleElement(descriptor: ElementDescriptor, index: Int): Double
    public fun readCharElement(descriptor: ElementDescriptor, index: Int): Char
    public fun readStringElement(descriptor: ElementDescriptor, index: Int): String
    /**
     * Returns a decoder for an inline element instead of a finished value.
     */
    public fun readInlineElement(descriptor: ElementDescriptor, index: Int): InlineValueDecoder

    public fun <T> readSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        deserializer: ValueLoader<T>,
        previousValue: T?
    ): T
    public fun elementCount(descriptor: ElementDescriptor): Int

    public fun prepareRead()
}
