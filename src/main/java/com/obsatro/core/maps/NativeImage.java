package com.obsatro.core.maps;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.style.images.Image;

@Keep
class NativeImage implements Image {

    /**
     * Public so NativeStyle.addImage can repoint this object at the image the map holds after
     * adding.
     */
    public long nativeHandle;
    public long nativeMapHandle;

    @Keep
    public NativeImage(long nativeHandle, long nativeMapHandle) {
        this.nativeHandle = nativeHandle;
        this.nativeMapHandle = nativeMapHandle;
    }

    @Override
    public void dispose() {
        nativeDispose(nativeHandle, nativeMapHandle);
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public int getWidth() {
        return nativeWidth(nativeHandle, nativeMapHandle);
    }

    @Override
    public int getHeight() {
        return nativeHeight(nativeHandle, nativeMapHandle);
    }

    @Override
    public int getChannels() {
        return nativeChannels(nativeHandle, nativeMapHandle);
    }

    @Override
    public String getId() {
        return nativeId(nativeHandle, nativeMapHandle);
    }

    /**
     * Frees the native image on collection; super.finalize still runs if dispose throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    public static native int nativeWidth(long nativeHandle, long nativeMapHandle);

    public static native int nativeHeight(long nativeHandle, long nativeMapHandle);

    public static native int nativeChannels(long nativeHandle, long nativeMapHandle);

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);
}
