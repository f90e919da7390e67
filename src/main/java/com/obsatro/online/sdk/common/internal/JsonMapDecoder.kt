/*
 * Walks a JSON object as alternating key and value slots, two per key. For keys [a, b], size is 4,
 * f returns 0, 1, 2, 3 and then -1, and K with index 2 gives "b".
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonMapDecoder(
    json: op2,
    private val jsonObject: JsonObject
) : es2(json, jsonObject, null, null) {
    private val keys = jsonObject.keys.toList()
    private val size = keys.size * 2
    /**
     * Starts at -1 so that the first call to f returns index 0.
     */
    private var position = -1

    override fun R(): JsonElement = jsonObject

    override fun W_2(): JsonObject = jsonObject

    override fun H(tag: String): JsonElement {
        // The slot is chosen by position, not by tag: even positions are keys, odd positions read
        // the value.
        return if (position % 2 == 0) wq2(tag, true) else jsonObject.getValue(tag)
    }

    override fun K(desc: ElementDescriptor, index: Int): String {
        return keys[index / 2]
    }

    override fun f(descriptor: ElementDescriptor): Int {
        if (position < size - 1) {
            position++
            return position
        } else
            // no more elements
            return -1
    }

    override fun c(descriptor: ElementDescriptor) {}
}
