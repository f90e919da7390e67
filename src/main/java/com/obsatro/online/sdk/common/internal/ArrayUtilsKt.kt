/*
 * Thin wrappers over java.util.Arrays and System.arraycopy for viewing, copying and filling
 * arrays.
 */
package com.obsatro.online.sdk.common.internal

import java.util.Arrays

fun <T> Array<T>.asList2(): List<T> {
    return this.asList()
}

fun <T> Array<T>.copyOfRange2(fromIndex: Int, toIndex: Int): Array<T> {
    // Only the end index is checked here, so toIndex 5 on a size-4 array throws with the message
    // below. Other bad ranges are left to Arrays.copyOfRange.
    checkRangeEndIndex(toIndex, size)
    return Arrays.copyOfRange(this, fromIndex, toIndex)
}

fun Array<Any?>.fillArray(element: Any?) {
    Arrays.fill(this, 0, size, element)
}

fun ByteArray.copyBytesInto(destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int): ByteArray {
    // The count copied is endIndex minus startIndex, so start 2 and end 5 copy three elements,
    // placed from destinationOffset on.
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

fun <T> Array<T>.copyInto(destination: Array<T>, destinationOffset: Int, startIndex: Int, endIndex: Int): Array<T> {
    System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
    return destination
}

fun <T> Array<T>.copyIntoWithDefaults(destination: Array<T>, destinationOffset: Int = 0, startIndex: Int = 0, endIndex: Int = size): Array<T> {
    this.copyInto(destination, destinationOffset, startIndex, endIndex)
    return destination
}

fun <T> Array<out T?>.fillNulls(fromIndex: Int, toIndex: Int) {
    Arrays.fill(this, fromIndex, toIndex, null)
}

internal fun checkRangeEndIndex(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}
