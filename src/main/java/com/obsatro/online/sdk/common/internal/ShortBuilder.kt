/*
 * Collects unsigned shorts in a growable short array that starts with the given data and builds a
 * UShortArray cut to the filled position.
 */
package com.obsatro.online.sdk.common.internal

internal class ShortBuilder(bufferWithData: ShortArray) : PrimitiveArrayBuilder<UShortArray, UShort>() {
    var shorts: ShortArray = bufferWithData
    override var position: Int = bufferWithData.size
        private set

    init {
        ensureCapacity(10)
    }

    override fun build(): UShortArray = UShortArray(shorts.copyOf(position))

    override fun ensureCapacity(requiredCapacity: Int) {
        if (shorts.size < requiredCapacity) {
            // Grows to the larger of the request and double the size, so requiring 3 on a 0-length
            // array gives 3.
            shorts = shorts.copyOf(requiredCapacity.coerceAtLeast(shorts.size * 2))
        }
    }
}
