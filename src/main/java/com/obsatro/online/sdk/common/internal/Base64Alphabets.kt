package com.obsatro.online.sdk.common.internal

object Base64Alphabets {

    @JvmField
    val STANDARD_ALPHABET: ByteArray

    init {
        val byteStrings = dz.d
        // The standard alphabet, with '+' and '/' as the last two characters.
        STANDARD_ALPHABET = byteStrings.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").a
        byteStrings.b("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_")
    }
}
