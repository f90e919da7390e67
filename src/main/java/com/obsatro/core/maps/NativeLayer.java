/*
 * Wraps a style layer held by the map engine through a handle pair and exposes its id, source id,
 * source layer, zoom range, visibility and filter. Each accessor branches on
 * NativeMapViewImpl.LIBRARY_LOADED, calling either a static native method with both handles or a
 * StandInStyleNatives method with the layer handle alone. The only constructor is private and kept
 * by @Keep. NativeStyle.addLayer later overwrites the public handles with those of the layer the
 * map holds. dispose runs either explicitly or from finalize.
 */
package com.obsatro.core.maps;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.style.expression.Expression;
import com.obsatro.online.sdk.map.style.layers.Layer;
import com.obsatro.online.sdk.map.style.layers.Visibility;

@Keep
// Created from native code
class NativeLayer implements Layer {

    /**
     * Public so that NativeStyle.addLayer can repoint this wrapper after the layer is added.
     */
    public long nativeHandle;
    public long nativeMapHandle;

    @Keep
    private NativeLayer(long nativeHandle, long nativeMapHandle) {
        this.nativeHandle = nativeHandle;
        this.nativeMapHandle = nativeMapHandle;
    }

    /**
     * Frees the engine-side layer through both handles; it is also invoked from finalize when the
     * wrapper is collected.
     */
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
    public String getId() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeId(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.layerId(nativeHandle);
    }

    /**
     * Under StandInStyleNatives only the layer handle is used for this lookup.
     */
    @Override
    public String getSourceId() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeSourceId(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.layerSourceId(nativeHandle);
    }

    @Override
    public void setSourceLayer(String sourceLayer) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetSourceLayer(nativeHandle, nativeMapHandle, sourceLayer);
        } else {
            StandInStyleNatives.setLayerSourceLayer(nativeHandle, sourceLayer);
        }

    }

    @Override
    public String getSourceLayer() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeSourceLayer(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.layerSourceLayer(nativeHandle);
    }

    /**
     * Zoom bounds cross as floats, and nothing here checks that minZoom stays below maxZoom, so
     * this class imposes no order on setMinZoom and setMaxZoom calls.
     */
    @Override
    public void setMinZoom(float minZoom) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetMinZoom(nativeHandle, nativeMapHandle, minZoom);
        } else {
            StandInStyleNatives.setLayerMinZoom(nativeHandle, minZoom);
        }
    }

    @Override
    public void setMaxZoom(float maxZoom) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetMaxZoom(nativeHandle, nativeMapHandle, maxZoom);
        } else {
            StandInStyleNatives.setLayerMaxZoom(nativeHandle, maxZoom);
        }
    }

    @Override
    public float getMinZoom() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeMinZoom(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.layerMinZoom(nativeHandle);
    }

    @Override
    public float getMaxZoom() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeMaxZoom(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.layerMaxZoom(nativeHandle);
    }

    /**
     * Visibility crosses as its int getValue and comes back through Visibility.fromInt, so those
     * two mappings must agree for a round trip to return the same constant; a null visibility
     * throws NullPointerException.
     */
    @Override
    public void setVisibility(Visibility visibility) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetVisibility(nativeHandle, nativeMapHandle, visibility.getValue());
        } else {
            StandInStyleNatives.setLayerVisibility(nativeHandle, visibility.getValue());
        }
    }

    @Override
    public Visibility getVisibility() {
        return Visibility.fromInt(NativeMapViewImpl.LIBRARY_LOADED
                ? nativeVisibility(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.layerVisibility(nativeHandle));

    }

    /**
     * Only the expression's native handle crosses to the engine, and a null filter throws
     * NullPointerException before either branch runs.
     */
    @Override
    public void setFilter(Expression filter) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetFilter(nativeHandle, nativeMapHandle, filter.getNativeHandle());
        } else {
            StandInStyleNatives.setLayerFilter(nativeHandle, filter.getNativeHandle());
        }
    }

    @Override
    public void resetFilter() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeResetFilter(nativeHandle, nativeMapHandle);
        } else {
            StandInStyleNatives.resetLayerFilter(nativeHandle);
        }
    }

    /**
     * The try/finally makes Object.finalize run even when dispose throws.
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
