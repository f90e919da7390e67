package com.obsatro.online.sdk.map.copyrights;

import androidx.annotation.Keep;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import java.io.Serializable;

@Keep
class CaptionQuery extends BaseRequestQuery implements Serializable {
    private static final long serialVersionUID = -8099491689966144926L;

    static {
        // Loads the native library before any of the native methods below can run.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");
    }

    public CaptionQuery() {
        // The handle stays 0 until prepare() builds the native query.
        this.nativeHandle = 0L;
    }

    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeHandle);

    private long nativeHandle;

    @Override
    public long prepare() {
        // Each call builds a new native query and overwrites the handle, so dispose() frees only
        // the latest one.
        // Without the native library (a JVM host), its stand-in hands out the handle.
        nativeHandle = NativeMapViewImpl.LIBRARY_LOADED ? nativeConstruct() : StandInCopyrightsNatives.construct();
        return nativeHandle;
    }

    @Override
    public void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDestruct(nativeHandle);
        } else {
            StandInCopyrightsNatives.destruct(nativeHandle);
        }
    }

    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public boolean isAutoDisposable() {
        // Always false, so this query is not marked for automatic disposal.
        return false;
    }
}
