/*
 * Converts origin and destination lists into a native object and exposes its handle through
 * JniNativeHandleOwner. The static block loads the route library through StaticLibraryLoader
 * before any native method of the class runs.
 */
package com.obsatro.online.sdk.routing.data.matrix;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import java.util.List;

public class MatrixRoutingParams implements JniNativeHandleOwner {
    static {
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    public long nativeHandle;

    /**
     * If either list is null, no native object is built and nativeHandle stays 0, so
     * getNativeHandle then throws. Empty lists still build one, from zero-length arrays.
     */
    public MatrixRoutingParams(List<LatLng> origins, List<LatLng> destinations) {
        if (origins != null && destinations != null) {
            // The lists are copied into arrays because nativeConstruct takes LatLng arrays, not
            // lists.
            LatLng[] originsLocal = new LatLng[origins.size()];
            origins.toArray(originsLocal);
            LatLng[] destinationsLocal = new LatLng[destinations.size()];
            destinations.toArray(destinationsLocal);
            nativeHandle = nativeConstruct(originsLocal, destinationsLocal);
        }

    }

    @Override
    public long getNativeHandle() {
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("The object was never persisted to native form.");
        }
        return nativeHandle;
    }

    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    private static native long nativeConstruct(LatLng[] originsLocal, LatLng[] destinationsLocal);

    private static native void nativeDestruct(long nativeHandle);
}
