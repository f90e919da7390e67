/*
 * Wraps a GeoJSON source held by the map engine through the two handles inherited from
 * NativeSource. Each call goes to a static native method when NativeMapViewImpl.LIBRARY_LOADED is
 * true and to StandInStyleNatives otherwise. GeoJSON arrives either as a string or as a GeoJson
 * object serialized with toJson, and a URL can be set instead. Disposal runs explicitly or from
 * finalize and zeroes both handles, so a second call returns early.
 */
package com.obsatro.core.maps;

import androidx.annotation.Keep;

import com.mapbox.geojson.GeoJson;
import com.obsatro.online.sdk.map.style.sources.GeoJsonSource;
import com.obsatro.online.sdk.map.style.sources.SourceVisitor;

import java.io.Serializable;

class NativeGeoJsonSource extends NativeSource implements GeoJsonSource, Serializable {
    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void setGeoJson(String geoJsonStr) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetGeoJson(nativeHandle, nativeMapHandle, geoJsonStr);
        } else {
            StandInStyleNatives.setSourceGeoJson(nativeHandle, geoJsonStr);
        }
    }

    @Override
    public void accept(SourceVisitor sourceVisitor) {
        sourceVisitor.visit(this);
    }

    /**
     * The object is serialized with toJson before either branch, so both setGeoJson overloads
     * reach the engine in the same string form.
     */
    @Override
    public void setGeoJson(GeoJson geoJsonObject) {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeSetGeoJson(nativeHandle, nativeMapHandle, geoJsonObject.toJson());
        } else {
            StandInStyleNatives.setSourceGeoJson(nativeHandle, geoJsonObject.toJson());
        }
    }

    @Keep
    public NativeGeoJsonSource(long nativeHandle, long nativeMapHandle) {
        super(nativeHandle, nativeMapHandle);
    }

    public static native void nativeDispose(long nativeHandle, long nativeMapHandle);

    public static native String nativeId(long nativeHandle, long nativeMapHandle);

    public static native void nativeSetGeoJson(long nativeHandle, long nativeMapHandle, String geoJsonStr);

    public static native void nativeSetUrl(long nativeHandle, long nativeMapHandle, String urlStr);

    @Override
    public void dispose() {
        // A zero handle means dispose already ran, so the finalize call that follows an explicit
        // dispose frees nothing a second time.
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
