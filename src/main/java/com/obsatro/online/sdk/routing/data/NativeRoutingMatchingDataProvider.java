package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.internal.MapMatchingData;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import java.util.List;

/*
 * Wraps a list of routing coordinates in native memory and passes the reference
 * to native memory to users.
 */
class NativeRoutingMatchingDataProvider implements MapMatchingData, NativeObject {

    /** Without the native routing library (a JVM host), its stand-in keeps the route's points. */
    static final boolean LIBRARY_LOADED = StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");

    public long nativeHandle;

    public NativeRoutingMatchingDataProvider(List<LatLng> geoms) {
        // The points are flattened into one double array for the native call, in the order of the
        // list.
        double[] coords = LatLng.toArray(geoms);
        nativeHandle = LIBRARY_LOADED ? nativeCreate(coords) : StandInRouteMatchingData.create(coords);
    }

    public static native long nativeCreate(double[] listOfDoubles);

    public static native void nativeDestroy(long nativeHandle);

    @Override
    public final void dispose() {
        if (LIBRARY_LOADED) {
            nativeDestroy(nativeHandle);
        } else {
            StandInRouteMatchingData.destroy(nativeHandle);
        }
    }

    /**
     * Not auto-disposable: whoever obtains this provider, for example from
     * FullRoute.asMatchingDataProvider, must call dispose() once.
     */
    @Override
    public final boolean isAutoDisposable() {
        return false;
    }

    @Override
    public final long getNativeHandle() {
        return nativeHandle;
    }

}
