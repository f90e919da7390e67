/*
 * Owns a handle for map-matching data derived from a map's handle. The constructor creates it
 * through nativeCreate when NativeMapViewImpl.LIBRARY_LOADED is true and through
 * StandInMapMatchingData otherwise. dispose() reads the same flag to pick the matching release
 * call.
 */
package com.obsatro.online.sdk.map;

import com.obsatro.core.maps.NativeMapViewImpl;
import com.obsatro.online.sdk.common.internal.MapMatchingData;
import com.obsatro.online.sdk.common.jni.NativeObject;

class NativeMapMatchingDataProvider implements MapMatchingData, NativeObject {

    public long nativeHandle;

    public NativeMapMatchingDataProvider(NativeObject map) {
        // Without the native library (a JVM host), its stand-in keeps the map's handle.
        nativeHandle = NativeMapViewImpl.LIBRARY_LOADED ? nativeCreate(map.getNativeHandle()) : StandInMapMatchingData.create(map.getNativeHandle());
    }

    @Override
    public final long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public final boolean isAutoDisposable() {
        return false;
    }

    /**
     * The flag must read the same as at construction, or the handle goes to a release call that
     * did not create it.
     */
    @Override
    public final void dispose() {
        if (NativeMapViewImpl.LIBRARY_LOADED) {
            nativeDestroy(nativeHandle);
        } else {
            StandInMapMatchingData.destroy(nativeHandle);
        }
    }

    public static native long nativeCreate(long mapHandle);

    public static native void nativeDestroy(long handle);
}
