package com.obsatro.core.maps;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.style.expression.Expression;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.layers.Visibility;

@Keep
// Created from native code
class NativeLayer implements Layer {

    /**
     * Public so NativeStyle.addLayer can repoint this object at the layer the map holds after
     * adding.
     */
    public long nativeHandle;
    public long nativeMapHandle;

    @Keep
    private NativeLayer(long nativeHandle, long nativeMapHandle) {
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
    public String getId() {
        return nativeId(nativeHandle, nativeMapHandle);
    }

    @Override
    public String getSourceId() {
        return nativeSourceId(nativeHandle, nativeMapHandle);
    }

    @Override
    public void setSourceLayer(String sourceLayer) {
        nativeSetSourceLayer(nativeHandle, nativeMapHandle, sourceLayer);

    }

    @Override
    public String getSourceLayer() {
        return nativeSourceLayer(nativeHandle, nativeMapHandle);
    }

    /**
     * No range check and no check against max zoom happens here; the value goes straight to native
     * code.
     */
    @Override
    public void setMinZoom(float minZoom) {
        nativeSetMinZoom(nativeHandle, nativeMapHandle, minZoom);
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        nativeSetMaxZoom(nativeHandle, nativeMapHandle, maxZoom);
    }

    @Override
    public float getMinZoom() {
        return nativeMinZoom(nativeHandle, nativeMapHandle);
    }

    @Override
    public float getMaxZoom() {
        return nativeMaxZoom(nativeHandle, nativeMapHandle);
    }

    @Override
    public void setVisibility(Visibility visibility) {
        // Visibility crosses as its int value and getVisibility maps it back through
        // Visibility.fromInt, so both sides must agree on the numbering.
        nativeSetVisibility(nativeHandle, nativeMapHandle, visibility.getValue());
    }

    @Override
    public Visibility getVisibility() {
        return Visibility.fromInt(nativeVisibility(nativeHandle, nativeMapHandle));

    }

    @Override
    public void setFilter(Expression filter) {
        // Only the expression's native handle is passed; a null filter throws
        // NullPointerException, and resetFilter is the separate call for clearing.
        nativeSetFilter(nativeHandle, nativeMapHandle, filter.getNativeHandle());
    }

    @Override
    public void resetFilter() {
        nativeResetFilter(nativeHandle, nativeMapHandle);
    }

    /**
     * Frees the native layer on collection; super.finalize still runs if dispose throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native String nativeSourceId(long nativeHandle, long nativeMapHandle);

    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetSourceLayer(long nativeHandle, long nativeMapHandle, String sourceLayerStr);

    public static native String nativeSourceLayer(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetMinZoom(long nativeHandle, long nativeMapHandle, float zoom);

    public static native void nativeSetMaxZoom(long nativeHandle, long nativeMapHandle, float zoom);

    public static native float nativeMinZoom(long nativeHandle, long nativeMapHandle);

    public static native float nativeMaxZoom(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetVisibility(long nativeHandle, long nativeMapHandle, int visibility);

    public static native int nativeVisibility(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetFilter(long nativeHandle, long nativeMapHandle, long expression);

    public static native void nativeResetFilter(long nativeHandle, long nativeMapHandle);
}
