/*
 * Decodes a JSON array tree one element at a time, using each position's decimal string as the tag
 * that looks the element up.
 */
package com.obsatro.online.sdk.common.internal

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

internal class JsonArrayDecoder(
    json: JsonFormat,
    private val array: JsonArray
) : AbstractJsonTreeDecoder(json) {

    private val count = array.size
    private var index = -1

    /**
     * The tag must be a decimal index string like those elementName returns, or parseInt throws.
     */
    override fun elementByTag(tag: String): JsonElement {
        return array[Integer.parseInt(tag)]
    }

    /**
     * Returns 0 through count-1 in order, then -1 to end; an empty array returns -1 at once.
     */
    override fun decodeElementIndex(desc: ElementDescriptor): Int {
        return if (index < count - 1) {
            ++index
        } else {
            -1
        }
    }

    override fun elementName(desc: ElementDescriptor, i: Int): String {
        return i.toString()
    }

    override fun currentObject() = array
}
