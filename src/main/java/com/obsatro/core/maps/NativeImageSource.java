/*
 * Feeds an image source held by the map engine with bitmap pixels, exactly four coordinates, or a
 * URL, through the NativeSource handle pair. Preconditions2.checkArgument checks the arguments
 * before any engine call. A Drawable is unwrapped to its Bitmap and routed through the Bitmap
 * overload, whose pixels come from BitmapUtils.getPixels. Engine calls go to static native methods
 * when NativeMapViewImpl.LIBRARY_LOADED is true and to StandInStyleNatives otherwise. dispose
 * zeroes both handles, so repeated calls, including the one from finalize, return early.
 */
package com.obsatro.core.maps;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.Preconditions2;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.BitmapUtils;
import com.obsatro.online.sdk.map.style.sources.ImageSource;
import com.obsatro.online.sdk.map.style.sources.SourceVisitor;

import java.io.Serializable;
import java.util.List;

class NativeImageSource extends NativeSource implements ImageSource, Serializable {

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void setImage(Drawable image) {
        // Only a BitmapDrawable exposes a Bitmap here; any other Drawable, such as a shape
        // drawable, fails this check.
        Preconditions2.checkArgument(image instanceof BitmapDrawable, "Drawable must be instance of BitmapDrawable");
        setImage(((BitmapDrawable)image).getBitmap());
    }

    @Override
    public void accept(SourceVisitor sourceVisitor) {
        sourceVisitor.visit(this);
    }

    @Override
    public void setImage(Bitmap image) {
        // Rejects a bitmap with a zero side, for example 0x256, before its pixels are read.
        Preconditions2.checkArgument(image.getWidth() > 0 && image.getHeight() > 0, "Bitmap size must be bigger than 0");
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetImage(nativeHandle, nativeMapHandle, image.getWidth(), image.getHeight(), BitmapUtils.getPixels(image));
        } else {
            StandInStyleNatives.setSourceImage(nativeHandle, image.getWidth(), image.getHeight(), BitmapUtils.getPixels(image));
        }
    }

    @Override
    public void setCoordinates(List<LatLng> coordinates) {
        // Exactly four points are required, so a list of 3 or 5 fails here before the array copy.
        Preconditions2.checkArgument(coordinates.size() == 4, "Coordinates size must be equal to 4");
        // Copied into an array because the native signature takes LatLng[].
        LatLng[] coordinatesArray = new LatLng[coordinates.size()];
        coordinates.toArray(coordinatesArray);
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetCoordinates(nativeHandle, nativeMapHandle, coordinatesArray);
        } else {
            StandInStyleNatives.setSourceCoordinates(nativeHandle, coordinatesArray);
        }
    }

    @Keep
    public NativeImageSource(long nativeHandle, long nativeMapHandle) {
        super(nativeHandle, nativeMapHandle);
    }

    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetUrl(long nativeHandle, long nativeMapHandle, String urlStr);

    public static native void nativeSetImage(long nativeHandle, long nativeMapHandle, int width, int height, byte[] pixels);

    public static native void nativeSetCoordinates(long nativeHandle, long nativeMapHandle, LatLng[] coordinates);

    @Override
    public void dispose() {
        // A zero handle means dispose already ran, so the finalize call after it frees nothing
        // twice.
        if (nativeHandle == 0) {
            return;
        }
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDispose(nativeHandle, nativeMapHandle);
        } else {
            StandInStyleNatives.dispose(nativeHandle, nativeMapHandle);
        }
        nativeHandle = 0;
        nativeMapHandle = 0;
    }

    @Override
    public String getId() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeId(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.sourceId(nativeHandle);
    }

    @Override
    public void setUrl(String urlStr) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetUrl(nativeHandle, nativeMapHandle, urlStr);
        } else {
            StandInStyleNatives.setSourceUrl(nativeHandle, urlStr);
        }
    }

}
