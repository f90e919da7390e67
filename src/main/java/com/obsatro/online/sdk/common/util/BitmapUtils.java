package com.obsatro.online.sdk.common.util;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Bitmap helpers.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * The bitmap's pixels as bytes, row by row, in the bitmap's own configuration (RGBA for
     * ARGB_8888).
     */
    public static byte[] getPixels(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
