package com.obsatro.online.sdk.common.internal

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.IOException

/**
 * Loads the image bytes for the given URL and decodes them into a Drawable.
 */
internal class DrawableLoader(url: String) : RequestTask<Drawable>(url) {

    @Throws(IOException::class)
    override fun call(): Drawable? {
        // Logs the URL's hash instead of the URL text.
        debug(TAG, "call - " + url.hashCode())
        // Any IOException from reading propagates to the caller.
        val byteArray = readBytes(emptyMap())
        // decodeByteArray returns null for bytes that are not a decodable image. The drawable is
        // then built without a bitmap.
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        return BitmapDrawable(Resources.getSystem(), bitmap)
    }

}
