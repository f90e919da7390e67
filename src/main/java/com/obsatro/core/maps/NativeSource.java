/*
 * Base wrapper for a style source held by the map engine, identified by nativeHandle and
 * nativeMapHandle and extended by NativeGeoJsonSource and NativeImageSource. dispose frees the
 * source once and zeroes both handles, so later calls, including the one from finalize, return
 * early. getId and dispose go to static native methods or to StandInStyleNatives, depending on
 * NativeMapViewImpl.LIBRARY_LOADED.
 */
package com.obsatro.core.maps;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.map.style.sources.Source;
import com.obsatro.online.sdk.map.style.sources.SourceVisitor;

@Keep
class NativeSource implements Source {

    public long nativeHandle;
    public long nativeMapHandle;

    @Keep
    public NativeSource(long nativeHandle, long nativeMapHandle) {
        this.nativeHandle = nativeHandle;
        this.nativeMapHandle = nativeMapHandle;
    }

    @Override
    public void dispose() {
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
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public String getId() {
        return NativeMapViewImpl.LIBRARY_LOADED
                ? nativeId(nativeHandle, nativeMapHandle)
                : StandInStyleNatives.sourceId(nativeHandle);
    }

    /**
     * Visits nothing here; NativeGeoJsonSource and NativeImageSource override it to pass
     * themselves to the visitor.
     */
    @Override
    public void accept(SourceVisitor sourceVisitor) {

    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

}
