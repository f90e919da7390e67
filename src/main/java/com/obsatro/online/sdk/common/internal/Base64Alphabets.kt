/*
 * Holds the standard Base64 alphabet (A–Z, a–z, 0–9, '+', '/') as UTF-8 bytes, built once on first
 * use.
 */
package com.obsatro.online.sdk.common.internal

import okio.ByteString.Companion.encodeUtf8

object Base64Alphabets {

    @JvmField
    val STANDARD_ALPHABET: ByteArray

    init {
        STANDARD_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8()
    }
}
