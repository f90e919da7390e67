/*
 * Wraps the luminance bytes of a YUV frame with rotation and orientation values, and rejects
 * buffers shorter than width × height bytes.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Rect;

public final class LuminanceFrame {
    public LuminanceSource luminance;
    public int orientation;
    public int rotation;
    public Rect cropRect;
    public boolean mirrored;

    public LuminanceFrame(byte[] yuv, int width, int height, int rotation, int orientation) {
        luminance = new CroppedLuminanceSource(yuv, width, height, width, height);
        this.rotation = rotation;
        this.orientation = orientation;
        // For example, 640×480 needs at least 307200 bytes; this check runs only after the source
        // has been built.
        if (width * height > yuv.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. "+width+"x"+height+" > " + yuv.length);
        }
    }
}
