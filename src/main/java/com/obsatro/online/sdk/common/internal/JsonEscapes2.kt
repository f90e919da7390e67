package com.obsatro.online.sdk.common.internal

/**
 * How each char below 0x5d is written inside a JSON string. escapeFlags is 0 for a char written as
 * is, 1 for one written as its escapeStrings text, or else the char that follows the backslash.
 */
object JsonEscapes2 {
    val escapeStrings: Array<String?> = arrayOfNulls(93)

    val escapeFlags: ByteArray = ByteArray(93)

    init {
        for (c in 0..0x1f) {
            escapeStrings[c] = "\\u" + c.toString(16).padStart(4, '0')
            escapeFlags[c] = 1
        }
        for ((c, e) in listOf('"' to '"', '\\' to '\\', '\t' to 't', '\b' to 'b', '\n' to 'n', '\r' to 'r', '\u000c' to 'f')) {
            escapeStrings[c.code] = "\\" + e
            escapeFlags[c.code] = e.code.toByte()
        }
    }
}
