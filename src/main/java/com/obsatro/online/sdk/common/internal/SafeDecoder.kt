package com.obsatro.online.sdk.common.internal

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * Decodes an image sent as text (ViewUtils2.decodeBitmap): its Base64 content, after a
 * "data:...;base64," prefix when there is one. Text that holds no image throws DecodeException.
 */
class SafeDecoder(private val image: String?) {
    fun decode(): Bitmap {
        val content = image?.substringAfter("base64,") ?: throw DecodeException("no image")
        val bytes = try {
            Base64.decode(content, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            throw DecodeException(e.message)
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: throw DecodeException("not an image")
    }
}

class DecodeException(message: String?) : Exception(message)
