package com.obsatro.online.sdk.common.internal

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder

/**
 * The QR code image of a text (the user's id on the account's QR code), drawn by zxing.
 */
class QrCodeEncoder(private val content: String) {
    @Throws(QrCodeException::class)
    fun encode(): Bitmap = try {
        BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, SIZE, SIZE)
    } catch (e: WriterException) {
        throw QrCodeException(e)
    }

    companion object {
        const val SIZE = 512
    }
}

/** The text could not be drawn as a QR code. */
class QrCodeException(cause: Throwable) : Exception(cause)
