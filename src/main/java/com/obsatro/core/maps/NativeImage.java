/*
 * Wraps a style image held by the map engine through a handle pair. Id, width, height and channel
 * count come from static native methods when NativeMapViewImpl.LIBRARY_LOADED is true and from
 * StandInStyleNatives otherwise. NativeStyle.addImage overwrites both public handles once the
 * engine has taken the image, and dispose runs either explicitly or from finalize.
 */
package com.obsatro.core.maps;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.style.images.Image;

@Keep
class NativeImage implements Image {

    /**
     * Public so that NativeStyle.addImage can repoint this wrapper at the handles of the image the
     * map now holds.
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
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(nativeHandle, nativeMapHandle);
        } else {
            StandInStyleNatives.dispose(nativeHandle, nativeMapHandle);
        }
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public int getWidth() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeWidth(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.imageWidth(nativeHandle);
    }

    @Override
    public int getHeight() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeHeight(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.imageHeight(nativeHandle);
    }

    @Override
    public int getChannels() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeChannels(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.imageChannels(nativeHandle);
    }

    @Override
    public String getId() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeId(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.imageId(nativeHandle);
    }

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
