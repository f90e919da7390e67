/*
 * Declares writes that address one element at a time by a descriptor and an index, with one method
 * for each primitive type plus String. Two generic methods take a ViewBinder for the value.
 * getElement returns a kotlinx Encoder for a single element, and isEmpty and clear act on a whole
 * descriptor.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.encoding.Encoder

public interface ValueSerializer {
    /**
     * ViewBinder<in T> accepts a binder for T or for any supertype of T, and writeObject shares
     * this same signature.
     */
    public fun <T> writeValue(descriptor: ElementDescriptor, index: Int, aViewBinder: ViewBinder<in T>, value: T)

    public fun getElement(descriptor: ElementDescriptor, index: Int): Encoder

    public fun isEmpty(descriptor: ElementDescriptor): Boolean

    public fun clear(descriptor: ElementDescriptor)

    public fun writeBoolean(descriptor: ElementDescriptor, index: Int, value: Boolean)

    public fun writeByte(descriptor: ElementDescriptor, index: Int, value: Byte)

    public fun writeShort(descriptor: ElementDescriptor, index: Int, value: Short)

    public fun writeInt(descriptor: ElementDescriptor, index: Int, value: Int)

    public fun writeLong(descriptor: ElementDescriptor, index: Int, value: Long)

    public fun writeFloat(descriptor: ElementDescriptor, index: Int, value: Float)

    public fun writeDouble(descriptor: ElementDescriptor, index: Int, value: Double)

    public fun writeChar(descriptor: ElementDescriptor, index: Int, value: Char)

    public fun writeString(descriptor: ElementDescriptor, index: Int, value: String)

    public fun <T> writeObject(descriptor: ElementDescriptor, index: Int, aViewBinder: ViewBinder<in T>, value: T)
}
